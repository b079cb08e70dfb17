/*
 * Sealed hierarchy of password reset errors, with UnknownEmail as its only case.
 */
package app.di.providers

sealed class PasswordResetError {
    data object UnknownEmail : PasswordResetError()
}
