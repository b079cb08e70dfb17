/*
 * Handles a failed reservation cancel. It logs the error, sends reservation_cancelation_failed
 * with the vehicle and reservation ids, and resets the review checkout count. The ids come from
 * the reservation passed to the constructor, not from the error.
 */
package app.activity

import logging.AppLogger
import timber.log.Timber

internal class ReservationCancelFailureLogger constructor(
  private val controller: ActivityController,
  private val reservation: ActivityState.ReservationActivity.ActiveReservation) : (Throwable) -> Unit {

  override fun invoke(e: Throwable) {
      AppLogger.error(Timber.Forest.tag("Activity"), e, "cancelReservation failed")
      controller.analytics.trackPairEvent("reservation_cancelation_failed",
          "vehicle_id" to reservation.reservation.vehicle.id,
          "reservation_id" to reservation.reservation.reservationId)
      controller.appReviewController.resetCheckoutCount()
  }
}
