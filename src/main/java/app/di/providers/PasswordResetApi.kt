/*
 * Declares Retrofit endpoints on one path. POST sends a reset request body, GET checks a token
 * query parameter, and both report only completion or error.
 */
package app.di.providers

import io.reactivex.Completable
import passwordresetdata.PasswordResetRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PasswordResetApi {

    @POST("v1/password_reset")
    fun requestPasswordReset(@Body request: PasswordResetRequest): Completable

    @GET("v1/password_reset")
    fun verifyResetToken(@Query("token") token: String): Completable
}
