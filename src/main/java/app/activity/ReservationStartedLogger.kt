/*
 * Analytics callback for a started reservation: invoking it sends a reservation_started event with
 * the vehicle and reservation ids through the activity controller's analytics sink.
 */
package app.activity

class ReservationStartedLogger(private val activityController: ActivityController) :
    Function1<ActivityState.ReservationActivity.ActiveReservation, Unit> {

    override fun invoke(p1: ActivityState.ReservationActivity.ActiveReservation) {
        p1.run {
            activityController.analytics.trackPairEvent(
                "reservation_started",
                "vehicle_id" to reservation.vehicle.id,
                "reservation_id" to reservation.reservationId
            )
        }
    }
}
