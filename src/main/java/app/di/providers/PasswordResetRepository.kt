/*
 * Wraps both PasswordResetApi calls so that any failure passes through PasswordResetErrorParser
 * before it reaches subscribers, while a success completes unchanged.
 */
package app.di.providers

import io.reactivex.Completable
import passwordresetdata.PasswordResetRequest

class PasswordResetRepository(
    private val passwordResetApi: PasswordResetApi,
    private val passwordResetErrorParser: PasswordResetErrorParser
) {

    fun requestPasswordReset(email: String): Completable {
        // The email goes inside a request body. On failure, the parsed throwable, such as
        // PasswordResetThrowable, replaces the original error.
        return passwordResetApi.requestPasswordReset(PasswordResetRequest(email))
            .onErrorResumeNext { error ->
                Completable.error(passwordResetErrorParser.parse(error))
            }
    }

    fun verifyResetToken(token: String): Completable {
        return passwordResetApi.verifyResetToken(token)
            .onErrorResumeNext { error ->
                Completable.error(passwordResetErrorParser.parse(error))
            }
    }
}
