/*
 * Handles a failed rental pause. It logs the error under the Activity tag, sends a
 * rental_pause_failed event with the vehicle and rental ids, and resets the review checkout count.
 */
package app.activity

import logging.AppLogger
import timber.log.Timber

class RentalPauseFailureLogger constructor(
  private val controller: ActivityController,
  private val rental: ActivityState.RentalActivity) : (Throwable) -> Unit {

  override fun invoke(e: Throwable) {
    AppLogger.error(Timber.Forest.tag("Activity"), e, "pauseRental failed")
      controller.analytics.trackPairEvent("rental_pause_failed",
          "vehicle_id" to rental.rental.vehicle.id,
          "rental_id" to rental.rental.rentalId)
      controller.appReviewController.resetCheckoutCount()
  }
}
