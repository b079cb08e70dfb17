package account.profile

import com.quavedor.data.profile.model.EmailConfirmation
import com.quavedor.data.profile.model.EmailConfirmationResult
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST
import ru.b_2
import ru.x_2

/**
 * Retrofit interface for the email confirmation endpoint; both calls share one path and differ
 * only by HTTP method.
 */
interface EmailConfirmationApi {

   /**
    * Takes no body and returns b_2, so callers get no response payload.
    */
   @POST("v1/email_confirmation")
   fun resendEmailConfirmation(): b_2

   @PATCH("v1/email_confirmation")
   fun confirmEmail(@Body emailConfirmation: EmailConfirmation): x_2<EmailConfirmationResult>
}
