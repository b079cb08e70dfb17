/*
 * Accepts an Idle state but reads nothing from it and uses only the reservation given at
 * construction. It writes a debug log line and sends a reservation_canceled event with that
 * reservation's vehicle and reservation ids.
 */
package app.activity

import logging.AppLogger
import timber.log.Timber

internal class ReservationCanceledLogger constructor(
  private val controller: ActivityController,
  private val reservation: ActivityState.ReservationActivity.ActiveReservation) : (ActivityState.Idle) -> Unit {

  override fun invoke(idle: ActivityState.Idle) {
      AppLogger.debug(Timber.Forest.tag("Activity"), "cancelReservation began")
      controller.analytics.trackPairEvent("reservation_canceled",
          "vehicle_id" to reservation.reservation.vehicle.id,
          "reservation_id" to reservation.reservation.reservationId)
  }
}
