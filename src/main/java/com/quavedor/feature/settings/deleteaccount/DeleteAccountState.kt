/*
 * Models the delete-account screen as idle (optionally carrying one-shot error or
 * password-validation events), in progress, or success holding the controller's returned action.
 */
package com.quavedor.feature.settings.deleteaccount

import com.quavedor.data.deleteaccount.DeleteAccountAction
import password.PasswordValidationStatus
import app.extensions.SingleEvent

internal sealed class DeleteAccountState {
    data class Idle(
        val errorSingleEvent: SingleEvent<Throwable>? = null,
        val passwordError: SingleEvent<PasswordValidationStatus>? = null
    ) : DeleteAccountState() {

        constructor(throwable: Throwable) : this(SingleEvent(throwable))

        /**
         * Wraps only the password status, so the general error event stays null.
         */
        constructor(passwordError: PasswordValidationStatus) : this(null, SingleEvent(passwordError))
    }

    data object InProgress : DeleteAccountState()

    data class Success(val action: DeleteAccountAction) : DeleteAccountState()
}
