/*
 * Retrofit declaration of a form-encoded POST to the token endpoint that exchanges an email and
 * password for a UserToken.
 */
package login

import auth2.UserToken
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApi
{
    // grant_type and owner_type default to "password" and "users", so callers normally pass only
    // email, password and client_id.
    @FormUrlEncoded
    @POST("token")
    fun login (
        @Field("username") email: String,
        @Field("password") password: String,
        @Field("client_id") client_id: String,
        @Field("grant_type") grant_type: String = "password",
        @Field("owner_type") owner_type: String = "users"
    ): Observable<UserToken>
}
