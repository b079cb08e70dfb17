package app.activity

import ax.PairFactory
import bh.AppLogger
import j00.Logger

/**
 * Failure path when cancelling a reservation.
 */
internal class ReservationCancelFailureLogger constructor(
  private val controller: ActivityController,
  private val reservation: ActivityState.ReservationActivity.ActiveReservation) : (Throwable) -> Unit {

  override fun invoke(e: Throwable) {
      AppLogger.error(Logger.tagFactory.tag("Activity"), e, "cancelReservation failed")
      controller.analytics.trackEvent("reservation_cancelation_failed",
          PairFactory.of("vehicle_id", reservation.rental.getStartDate().id),
          PairFactory.of("reservation_id", reservation.rental.getVehicleName()))
      // Runs after tracking, so the analytics event is sent even if this call throws.
      controller.appReviewController.onActionFailed()
  }
}
