/*
 * Describes the birth date edit screen as either an editable State, holding save progress and
 * validation errors, or the final Success reached after a save.
 */
package com.quavedor.feature.settings.editprofile.birthdate

import com.quavedor.data.profile.model.ProfileStepDataInvalidError

sealed class BirthDateViewState {

    data class State(
        val progressState: ProgressState = ProgressState.IDLE,

        val isBirthDateValid: Boolean = true,
        val ageInvalid: ProfileStepDataInvalidError.AgeError? = null,
        val otherError: ErrorKind? = null
    ) : BirthDateViewState()

    data object Success : BirthDateViewState()

    enum class ProgressState {
        IN_PROGRESS, IDLE
    }

    enum class ErrorKind {
        UNKNOWN_ERROR
    }
}
