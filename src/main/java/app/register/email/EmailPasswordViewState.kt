/*
 * Idle follows cleared errors. WrongCredentials holds one nullable error per field, with null
 * meaning that field is fine. UnknownError covers every failure that is not field-specific.
 */
package app.register.email

import app.registration.model.CredentialStepDataInvalidError

sealed class EmailPasswordViewState {
    data object Idle : EmailPasswordViewState()
    data object InProgress : EmailPasswordViewState()
    data class WrongCredentials(
        val emailError: CredentialStepDataInvalidError.EmailError? = null,
        val passwordError: CredentialStepDataInvalidError.PasswordError? = null
    ) : EmailPasswordViewState()

    data object Success : EmailPasswordViewState()

    data object UnknownError : EmailPasswordViewState()
}
