/*
 * An action is either running, or idle with an optional one-shot error to show.
 */
package services

import app.extensions.SingleEvent

sealed interface VehicleActionState {
    data object InProgress : VehicleActionState

    data class Idle(val throwable: SingleEvent<Throwable>? = null) : VehicleActionState {
        constructor(throwable: Throwable) : this(SingleEvent(throwable))
    }
}
