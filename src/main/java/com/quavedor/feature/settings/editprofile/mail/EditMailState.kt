/*
 * Models the form's view state: an editable State with progress and errors, or the terminal
 * Success, which the presenter never leaves.
 */
package com.quavedor.feature.settings.editprofile.mail


sealed class EditMailState {
    data class State(
        val progressState: ProgressState = ProgressState.IDLE,
        val inputsError: EditMailInputsError? = null,
        val otherError: OtherErrorReason? = null
    ) : EditMailState()

    data object Success : EditMailState()

    enum class ProgressState {
        IN_PROGRESS,
        IDLE
    }

    enum class OtherErrorReason {
        UNKNOWN_ERROR
    }
}
