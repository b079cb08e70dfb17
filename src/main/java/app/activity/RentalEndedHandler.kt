/*
 * After a rental ends, tracks rental_ended with the vehicle and rental ids, reports that rental's
 * price breakdown and records a checkout for app-review counting.
 */
package app.activity

class RentalEndedHandler(
    private val controller: ActivityController,
) : (ActivityState.RentalEnded) -> Unit {
    override fun invoke(result: ActivityState.RentalEnded) {
        val rental = result.rental
        val priceBreakdown = result.priceBreakdown
        controller.analytics.trackPairEvent(
            "rental_ended",
            "vehicle_id" to rental.vehicle.id,
            "rental_id" to rental.rentalId,
        )
        controller.analytics.reportRentalEnd(rental.rentalId, priceBreakdown)
        controller.appReviewController.recordCheckout()
    }
}
