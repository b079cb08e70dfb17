package app.activity

import ax.PairFactory
import bh.AppLogger
import j00.Logger

internal class ReservationCanceledLogger constructor(
  private val controller: ActivityController,
  private val reservation: ActivityState.ReservationActivity.ActiveReservation) : (ActivityState.Idle) -> Unit {

  /**
   * The Idle state received is unused; both ids come from the reservation captured at
   * construction, not from the result.
   */
  override fun invoke(idle: ActivityState.Idle) {
      AppLogger.debug(Logger.tagFactory.tag("Activity"), "cancelReservation began")
      controller.analytics.trackEvent("reservation_canceled",
          PairFactory.of("vehicle_id", reservation.rental.getStartDate().id),
          PairFactory.of("reservation_id", reservation.rental.getVehicleName()))
  }
}
