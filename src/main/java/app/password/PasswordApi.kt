package app.password

import a00.a_2
import a00.n_2
import a00.o
import password.CurrentPasswordValidation
import password.PasswordUpdateWithCurrentPassword
import password.PasswordUpdateWithPasswordResetToken
import ru.Completable

internal interface PasswordApi {

    /**
     * Each call emits only completion or an error; callers never receive a response body.
     */
    @o("v1/password_validation")
    fun checkPassword(
        @a_2
        body: CurrentPasswordValidation,
    ): Completable

    @o("v1/password_update")
    fun updatePassword(
        @a_2
        body: PasswordUpdateWithCurrentPassword,
    ): Completable

    /**
     * Uses a different verb annotation from the other two endpoints.
     */
    @n_2("v1/password_reset")
    fun resetPassword(
        @a_2
        body: PasswordUpdateWithPasswordResetToken,
    ): Completable

}
