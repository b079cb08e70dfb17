/*
 * Lists the states the reservation flow emits: start, confirmation dialog, progress, completion,
 * dismissal and error. Stateless states are objects with fixed toString names.
 */
package app.activity

import app.extensions.SingleEvent
import com.quavedor.feature.map.rental.views.rentalactionbutton.DialogContent

sealed class ReservationState {
    data object StartedReservationProcess : ReservationState() {
        override fun toString(): String {
            return "StartedReservationProcess"
        }
    }

    data object ReservationPrecheckDialogDismissed : ReservationState() {
        override fun toString(): String {
            return "ReservationPrecheckDialogDismissed"
        }
    }

    data class ShowDialogContent(
        val dialogContent: DialogContent
    ) : ReservationState()

    data object ReservationInProgress : ReservationState() {
        override fun toString(): String {
            return "ReservationInProgress"
        }
    }

    data object ReservationDone : ReservationState() {
        override fun toString(): String {
            return "ReservationDone"
        }
    }

    /**
     * The throwable is kept inside a SingleEvent. The secondary constructor wraps a plain
     * Throwable, which is the form the flow's onErrorReturn handlers use.
     */
    data class ReservationError(
        val throwable: SingleEvent<Throwable>
    ) : ReservationState() {
        constructor(throwable: Throwable) : this(SingleEvent(throwable))
    }
}
