/*
 * Closed set of states for the current-password check: in progress, success carrying the checked
 * password, or idle with an optional one-shot error that is either a format status or a throwable.
 */
package com.quavedor.feature.settings.editprofile.password.current

import app.extensions.SingleEvent
import password.PasswordValidationStatus

sealed class ChangePasswordState {

    data object InProgress: ChangePasswordState()

    data class Success(
        val currentPassword: String
    ) : ChangePasswordState()

    data class Idle(
        val error: SingleEvent<Error>? = null
    ) : ChangePasswordState() {

        /**
         * Wraps a bare error in SingleEvent so callers can build an Idle state from it directly.
         */
        constructor(error: com.quavedor.feature.settings.editprofile.password.current.ChangePasswordState.Error)
                : this(SingleEvent(error))
    }

    sealed class Error {

        data class PasswordFormat(
            val error: PasswordValidationStatus
        ) : ChangePasswordState.Error()

        data class Other(
            val error: Throwable
        ) : ChangePasswordState.Error()
    }
}
