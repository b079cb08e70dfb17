/*
 * Retrofit endpoints for the registration flow. Starting a registration returns a
 * RegistrationProcess, while later reads, step updates and finalization each identify the
 * registration through the token header, and finalization returns a UserToken.
 */
package app.provide.services

import app.registration.model.RegistrationCreateBody
import auth2.UserToken
import com.quavedor.register.core.data.model.RegistrationProcess
import com.quavedor.register.core.data.model.RegistrationStepBody
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST

interface RegistrationApi {

    @POST("v1/registration")
    fun startRegistration(@Body registrationCreateBody: RegistrationCreateBody): Single<RegistrationProcess>

    @GET("v1/registration")
    fun getRegistration(@Header("EF-Registration-Token") registrationToken: String): Single<RegistrationProcess>

    /**
     * Completes without a body, so the updated process is only visible through getRegistration.
     */
    @PATCH("v1/registration")
    fun updateRegistration(@Header("EF-Registration-Token") registrationToken: String, @Body registrationStepBody: RegistrationStepBody): Completable

    @POST("v1/registration/finalize")
    fun finalizeRegistration(@Header("EF-Registration-Token") registrationToken: String): Single<UserToken>
}
