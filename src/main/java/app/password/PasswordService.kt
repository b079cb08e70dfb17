package app.password

import app.rx.resumeWithParsedErrorCompletable
import password.CurrentPasswordValidation
import password.PasswordUpdateWithCurrentPassword
import password.PasswordUpdateWithPasswordResetToken
import io.reactivex.Completable

/**
 * Turns raw API failures into typed exceptions so callers can react to specific validation
 * problems.
 */
class PasswordService internal constructor(
    private val passwordApi: PasswordApi,
    private val passwordUpdateErrorParser: PasswordErrorMapper,
    private val currentPasswordErrorParser: CurrentPasswordErrorParser,
) {

    /**
     * A completable to update the password using the valid Current password and a valid New password.
     */
    fun updatePassword(currentPassword: String, newPassword: String): Completable {
        // Non-API errors such as network failures pass through the mapper unchanged; API errors
        // may become PasswordValidationException.
        return passwordApi
            .updatePassword(
                PasswordUpdateWithCurrentPassword(
                    currentPassword = currentPassword,
                    newPassword = newPassword
                )
            )
            .onErrorResumeNext { error -> Completable.error(passwordUpdateErrorParser.mapError(error)) }
    }

    /**
     * A completable to update the password using the reset [token] and [newPassword]
     */
    fun resetPassword(token: String, newPassword: String): Completable {
        // Uses the same mapper as updatePassword, so reset failures report the same validation
        // types.
        return passwordApi
            .resetPassword(
                PasswordUpdateWithPasswordResetToken(
                    token = token,
                    newPassword = newPassword
                )
            ).onErrorResumeNext { error -> Completable.error(passwordUpdateErrorParser.mapError(error)) }
    }

    /**
     * A completable to check if the current password is valid
     */
    fun validateCurrentPassword(currentPassword: String): Completable =
        passwordApi
            .checkPassword(CurrentPasswordValidation(currentPassword = currentPassword))
            .resumeWithParsedErrorCompletable(currentPasswordErrorParser)

}
