/*
 * Models the change-name screen as either an editable form holding progress and optional input or
 * update errors, or a completed success state.
 */
package com.quavedor.feature.settings.editprofile.name


sealed class ChangeNameState {
    enum class ProgressState {
        IN_PROGRESS,
        IDLE
    }

    enum class UpdateError {
        UNKNOWN_ERROR
    }

    data class FormState(
        val progressState: ProgressState = ProgressState.IDLE,
        val inputsError: InputsError? = null,
        val otherError: UpdateError? = null
    ) : ChangeNameState()

    data object SuccessState : ChangeNameState()
}
