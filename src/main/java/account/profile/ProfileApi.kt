/*
 * Retrofit interface for the v2 profile resource: GET fetches the UserProfile, and PATCH sends a
 * ProfileUpdate and emits the returned UserProfile, both as RxJava Singles.
 */
package account.profile

import com.quavedor.data.profile.model.ProfileUpdate
import com.quavedor.data.profile.model.UserProfile
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import io.reactivex.Single

interface ProfileApi {

    @GET("v2/profile")
    fun getProfile(): Single<UserProfile>

    @PATCH("v2/profile")
    fun updateProfile(@Body profileUpdate: ProfileUpdate): Single<UserProfile>
}
