/*
 * Retrofit endpoint that posts an email update and emits the returned UserProfile through a
 * Single.
 */
package account.profile

import com.quavedor.data.profile.model.EmailUpdate
import com.quavedor.data.profile.model.UserProfile
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Single

interface EmailUpdateApi {

   @POST("v1/email_update")
   fun updateEmail(@Body emailUpdate: EmailUpdate): Single<UserProfile>
}
