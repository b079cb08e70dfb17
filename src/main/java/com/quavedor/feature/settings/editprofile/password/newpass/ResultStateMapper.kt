/*
 * Turns a password request's outcome into screen state. Success passes through unchanged, a
 * PasswordValidationException becomes a format error carrying its validation, and any other
 * throwable becomes Other, both wrapped in Idle.
 */
package com.quavedor.feature.settings.editprofile.password.newpass

import password.PasswordValidationException
import result.Result

internal object ResultStateMapper : (Result<Throwable, NewPasswordState.Success>) -> NewPasswordState {

    override fun invoke(it: Result<Throwable, NewPasswordState.Success>): NewPasswordState = when (it) {
        is Result.Success -> it.value
        is Result.Failure -> NewPasswordState.Idle(
            when (val e = it.error) {
                is PasswordValidationException -> NewPasswordState.Error.PasswordFormat(e.validation)
                else -> NewPasswordState.Error.Other(e)
            }
        )
    }
}
