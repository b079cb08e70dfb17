/*
 * Retrofit declarations for the identity-check applicant: one of the two create calls makes the
 * applicant, and updateApplicant then sends the ids of the captured documents.
 */
package register.di

import com.quavedor.register.ixsafen.model.IxsafenApplicant
import io.reactivex.Completable
import io.reactivex.Single
import ixsafen.IxsafenUpdateRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST

/**
 * Applicant of the third-party identity check: created for a registration (identified by its
 * token) or for the signed-in user, then updated with the ids of the captured documents.
 */
interface IxsafenApplicantApi {

    /**
     * The registration is named by the EF-Registration-Token header, not in a body.
     */
    @POST("v1/registration/ixsafen_applicant")
    fun createRegistrationApplicant(@Header("EF-Registration-Token") registrationToken: String): Single<IxsafenApplicant>

    @POST("v1/ixsafen_applicant")
    fun createApplicant(): Single<IxsafenApplicant>

    /**
     * Answers with no body; the Completable only completes or fails.
     */
    @PATCH("v1/ixsafen_applicant")
    fun updateApplicant(@Body updateRequest: IxsafenUpdateRequest): Completable
}
