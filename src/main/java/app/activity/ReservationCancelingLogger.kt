package app.activity

import ax.PairFactory
import vu.Completion

internal class ReservationCancelingLogger constructor(
  private val controller: ActivityController,
  private val reservation: ActivityState.ReservationActivity.ActiveReservation) : (Completion) -> Unit {

  /**
   * The completion argument is unused; the event uses only the reservation captured at
   * construction.
   */
  override fun invoke(completion: Completion) {
      controller.analytics.trackEvent("reservation_canceling",
          PairFactory.of("vehicle_id", reservation.rental.getStartDate().id),
          PairFactory.of("reservation_id", reservation.rental.getVehicleName()))
  }
}
