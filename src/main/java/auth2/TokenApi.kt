package auth2

/**
 * Form-encoded refresh call; grant type defaults so callers pass only the refresh token and client
 * id.
 */
interface TokenApi {
    @a00.e_2
    @a00.o("token")
    fun refreshToken(
        @a00.c_2("refresh_token") refreshToken: String,
        @a00.c_2("client_id") clientId: String,
        @a00.c_2("grant_type") grantType: String = "refresh_token"
    ): wz.a_2<UserToken>
}
