package services

import app.extensions.ErrorEvent

sealed interface VehicleActionState {
    data object InProgress : VehicleActionState

    /**
     * An Idle state can carry the last failure, wrapped in an ErrorEvent.
     */
    data class Idle(val throwable: ErrorEvent<Throwable>? = null) : VehicleActionState {
        constructor(throwable: Throwable) : this(ErrorEvent(throwable))
    }
}
