/*
 * Carries at most one email error and one password error, and both default to null.
 */
package app.provide.services

import app.registration.model.CredentialStepDataInvalidError

data class CredentialsStepThrowable(
    val emailError: CredentialStepDataInvalidError.EmailError? = null,
    val passwordError: CredentialStepDataInvalidError.PasswordError? = null
) : Throwable()
