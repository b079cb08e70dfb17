/*
 * Handles a failed end-of-rental flow. It logs the error, tracks a failure event with the vehicle
 * and rental ids, and resets the app-review checkout count.
 */
package app.activity

import logging.AppLogger
import timber.log.Timber

class EndRentalFailureHandler(
    private val controller: ActivityController,
    private val activity: ActivityState.RentalActivity,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLogger.logError(Timber.tag("Activity"), error, "endRental failed")
        controller.analytics.trackPairEvent(
            "rental_end_failed",
            "vehicle_id" to activity.rental.vehicle.id,
            "rental_id" to activity.rental.rentalId,
        )
        controller.appReviewController.resetCheckoutCount()
    }
}
