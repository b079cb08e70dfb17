/*
 * Retrofit interface for posting registration documents. The selfie upload only reports
 * completion, while identity-card and driver-licence uploads share one body type and return a
 * response parsed as HelpFragment.
 */
package registration2

import com.quavedor.register.core.data.model.RegistrationStepBody
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Completable
import io.reactivex.Single

interface DocumentUploadApi {
    @POST("v1/selfies")
    fun uploadSelfie(@Body selfie: RegistrationStepBody.Data.Selfie): Completable

    @POST("v2/identity_cards")
    fun uploadIdentityCard(@Body documentUpload: RegistrationStepBody.Data.DocumentUpload): Single<HelpFragment>

    @POST("v2/driver_licenses")
    fun uploadDriverLicense(@Body documentUpload: RegistrationStepBody.Data.DocumentUpload): Single<HelpFragment>
}
