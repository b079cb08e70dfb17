/*
 * Retrofit calls to register a push token via POST body and delete it via token path; both
 * complete without data.
 */
package pushtoken

import retrofit2.http.POST
import retrofit2.http.Path
import pushtoken.model.PushTokenRequest
import io.reactivex.Completable

interface PushTokenApi {

    @POST("v1/push_notification_tokens")
    fun registerToken(@retrofit2.http.Body body: PushTokenRequest): Completable

    @retrofit2.http.DELETE("v1/push_notification_tokens/{token}")
    fun unregisterToken(@Path("token") token: String): Completable
}
