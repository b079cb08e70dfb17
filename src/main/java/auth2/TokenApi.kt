/*
 * Retrofit declaration of the form-encoded POST to token, which exchanges a refresh token for a
 * new UserToken.
 */
package auth2

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TokenApi {
    /**
     * grant_type has a default value, so callers supply only the refresh token and the client id.
     */
    @FormUrlEncoded
    @POST("token")
    fun refreshToken(
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String = "refresh_token"
    ): Call<UserToken>
}
