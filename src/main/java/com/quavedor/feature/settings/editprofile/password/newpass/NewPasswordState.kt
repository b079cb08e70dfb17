/*
 * Models the new-password flow as in progress, succeeded, or idle with an error; the error is a
 * password-format validation result or another throwable, wrapped in a SingleEvent.
 */
package com.quavedor.feature.settings.editprofile.password.newpass

import app.extensions.SingleEvent
import app.password.PasswordValidation

sealed class NewPasswordState {

    data object InProgress : NewPasswordState()
    data class Idle(val error: SingleEvent<Error>) : NewPasswordState() {
        constructor(error: Error) : this(SingleEvent(error))
    }

    data object Success : NewPasswordState()

    sealed class Error {
        data class PasswordFormat(val error: PasswordValidation) : Error()
        data class Other(val error: Throwable) : Error()
    }
}
