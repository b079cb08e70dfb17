/*
 * Sends a rental_paused analytics event. The vehicle and rental ids come from the rental inside
 * the PausedRental it receives.
 */
package app.activity


class RentalPausedLogger constructor(
  private val controller: ActivityController
) : (ActivityState.RentalActivity.PausedRental) -> Unit {

  override fun invoke(paused: ActivityState.RentalActivity.PausedRental) {
    val rental = paused.rental
      controller.analytics.trackPairEvent("rental_paused",
          "vehicle_id" to rental.vehicle.id,
          "rental_id" to rental.rentalId)
  }
}
