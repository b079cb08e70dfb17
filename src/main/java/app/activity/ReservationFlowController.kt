package app.activity

import app.activity.ReservationState.ReservationDone
import app.activity.ReservationState.ReservationError
import app.activity.ReservationState.ReservationInProgress
import app.activity.ReservationState.ReservationPrecheckDialogDismissed
import app.activity.ReservationState.ShowDialogContent
import app.activity.ReservationState.StartedReservationProcess
import app.extensions.Optional
import app.extensions.concatWithItem
import app.rental.di.ReservationPreChecksController
import com.quavedor.feature.map.rental.views.rentalactionbutton.DialogContent
import ru.b_2
import ru.q_2

/**
 * Builds the state stream for one reservation attempt: pre-checks first, then an optional
 * confirmation dialog, then the reservation itself.
 */
class ReservationFlowController(
    private val activityController: ActivityController,
    private val reservationPreChecksController: ReservationPreChecksController
) {

    fun observeReservation(
        vehicleId: String,
        systemId: String,
        data: Map<String, String>,
        reservationDialogAcceptedObservable: q_2<Boolean>
    ): q_2<ReservationState> {
        // Only builds the reservation; nothing is reserved until the returned stream is subscribed
        // and the flow reaches it.
        val reservationStarter =
            activityController.reserveVehicle(systemId, vehicleId, data)

        return processPrecheck(
            reservationStarter,
            reservationDialogAcceptedObservable,
            systemId
        )
    }

    /**
     * Reservation completion flag is being pushed on success of the reservation
     */
    private fun reservationInProgressStream(reservationStarter: b_2): q_2<ReservationState> {
        // Maps the completion to a state stream that starts with ReservationInProgress and ends
        // with ReservationDone.
        return reservationStarter.M<ReservationState>()
            .U0(ReservationInProgress)
            .concatWithItem(ReservationDone)
    }

    private fun processPrecheck(
        reservationStarter: b_2,
        reservationDialogAcceptedObservable: q_2<Boolean>,
        vehicleProviderKey: String
    ) = reservationPreChecksController
        .checkReserveButton(vehicleProviderKey)
        .t {
            // A Some result from the pre-check means a dialog must be confirmed first; None
            // reserves at once.
            when (it) {
                is Optional.Some -> confirmReservation(
                    reservationStarter,
                    reservationDialogAcceptedObservable,
                    it
                )
                // Errors from the inner flow become ReservationError here, so the outer handler
                // only sees pre-check failures.
                Optional.None -> reservationInProgressStream(reservationStarter)
            }
                .F0 { throwable -> ReservationError(throwable) }
        }
        .F0 { throwable -> ReservationError(throwable) }
        .U0(StartedReservationProcess)

    /**
     * Shows the dialog content and reserves only if the dialog gets accepted
     */
    private fun confirmReservation(
        reservationStarter: b_2,
        reservationDialogAcceptedObservable: q_2<Boolean>,
        dialogContent: Optional.Some<DialogContent>
    ): q_2<ReservationState> {
        // Takes the dialog answer and reacts to it once, so a later answer cannot start a second
        // reservation.
        return reservationDialogAcceptedObservable
            .b0()
            .S()
            .c0 {
                // Accepting runs the reservation; declining emits a single dismissed state and
                // reserves nothing.
                if (it) {
                    reservationInProgressStream(reservationStarter)
                } else {
                    q_2.q0(ReservationPrecheckDialogDismissed)
                }
            }
            .U0(ShowDialogContent(dialogContent.value))
    }
}
