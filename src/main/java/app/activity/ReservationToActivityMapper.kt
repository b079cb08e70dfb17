/*
 * Maps an active reservation to a CancellingReservation state that wraps the same reservation
 * object.
 */
package app.activity

internal object ReservationToActivityMapper : (ActivityState.ReservationActivity.ActiveReservation) -> ActivityState {

  override fun invoke(it: ActivityState.ReservationActivity.ActiveReservation): ActivityState {
    return ActivityState.ReservationActivity.CancellingReservation(it.reservation)
  }
}
