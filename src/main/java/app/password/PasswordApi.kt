/*
 * Retrofit declarations for three password endpoints. Each sends a request object as the body and
 * completes without a result value.
 */
package app.password

import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST
import password.CurrentPasswordValidation
import password.PasswordUpdateWithCurrentPassword
import password.PasswordUpdateWithPasswordResetToken
import io.reactivex.Completable

interface PasswordApi {

    @POST("v1/password_validation")
    fun checkPassword(
        @Body
        body: CurrentPasswordValidation,
    ): Completable

    @POST("v1/password_update")
    fun updatePassword(
        @Body
        body: PasswordUpdateWithCurrentPassword,
    ): Completable

    /**
     * Reset uses PATCH, while the other two calls use POST.
     */
    @PATCH("v1/password_reset")
    fun resetPassword(
        @Body
        body: PasswordUpdateWithPasswordResetToken,
    ): Completable

}
