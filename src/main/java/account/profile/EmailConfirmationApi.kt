package account.profile

import com.quavedor.data.profile.model.EmailConfirmationRequest
import com.quavedor.data.profile.model.EmailConfirmationResult
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Retrofit interface for the email confirmation endpoint; both calls share one path and differ
 * only by HTTP method.
 */
interface EmailConfirmationApi {

   /**
    * Takes no body and returns Completable, so callers get no response payload.
    */
   @POST("v1/email_confirmation")
   fun resendEmailConfirmation(): Completable

   @PATCH("v1/email_confirmation")
   fun confirmEmail(@Body emailConfirmation: EmailConfirmationRequest): Single<EmailConfirmationResult>
}
