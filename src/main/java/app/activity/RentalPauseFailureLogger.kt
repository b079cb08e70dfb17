package app.activity

import ax.PairFactory
import bh.AppLogger
import j00.Logger

class RentalPauseFailureLogger constructor(
  private val controller: ActivityController,
  private val rental: ActivityState.RentalActivity) : (Throwable) -> Unit {

  override fun invoke(e: Throwable) {
    AppLogger.error(Logger.tagFactory.tag("Activity"), e, "pauseRental failed")
      controller.analytics.trackEvent("rental_pause_failed",
          PairFactory.of("vehicle_id", rental.rental.vehicle.id),
          PairFactory.of("rental_id", rental.rental.rentalId))
      // Called after the error log and event, so both are recorded before the review controller is
      // told.
      controller.appReviewController.onActionFailed()
  }
}
