/*
 * A Throwable that carries an optional PasswordResetError, which is null unless one is given.
 */
package app.di.providers

data class PasswordResetThrowable(
    val passwordResetError: PasswordResetError? = null
) : Throwable()
