/*
 * Takes a Disposable and ignores it. It sends a reservation_canceling analytics event with the
 * vehicle and reservation ids of the reservation given at construction.
 */
package app.activity

import io.reactivex.disposables.Disposable

internal class ReservationCancelingLogger constructor(
  private val controller: ActivityController,
  private val reservation: ActivityState.ReservationActivity.ActiveReservation) : (Disposable) -> Unit {

  override fun invoke(completion: Disposable) {
      controller.analytics.trackPairEvent("reservation_canceling",
          "vehicle_id" to reservation.reservation.vehicle.id,
          "reservation_id" to reservation.reservation.reservationId)
  }
}
