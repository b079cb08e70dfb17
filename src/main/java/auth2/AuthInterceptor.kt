/*
 * OkHttp interceptor that sends each request with a Bearer token: the stored user access token, or
 * the public token from ApiConfig when no user token is stored. A user token that has expired, or
 * that drew a 401 whose body says invalid_token, leads to a retry through retryWithCurrentToken.
 * That method runs under a lock, refreshes through TokenApi only if the failed token is still the
 * stored one, and otherwise retries with the newer token. The refresh is fully blocking: the token
 * call runs synchronously and the new token is saved before the retried request goes out. If the
 * refresh token is missing or is rejected, a sign-out is posted and the request is retried with
 * the public token.
 */
package auth2

import app.di.ApiConfig
import app.extensions.readBodyString
import app.resources.R
import com.quavedor.common.MessageConstructable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.HttpException
import timber.log.Timber

class AuthInterceptor(
    private val tokenRepository: TokenRepository,
    private val authApi: TokenApi,
    private val signOutManager: SignOutManager,
    private val gson: Gson,
    private val apiConfig: ApiConfig
) : Interceptor {

    companion object {
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val HTTP_UNAUTHORIZED = 401
        private const val HTTP_BAD_REQUEST = 400
    }

    /**
     * A token past its expiry is not sent; it goes through retryWithCurrentToken, which
     * compares it with the stored one.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Null means no signed-in user, so the request carries the public token and any 401 is
        // returned unchanged.
        val token = tokenRepository.tokenSync
        if (token != null && !token.isValid) {
            return retryWithCurrentToken(token.accessToken, chain, originalRequest)
        }
        val response = chain.proceed(attachBearerToken(originalRequest, token?.accessToken))
        // Only requests that carried a user token are retried; a 401 on a public-token request
        // passes straight through.
        if (token != null && response.code == HTTP_UNAUTHORIZED) {
            return handleUnauthorized(response, token.accessToken, chain, originalRequest)
        }
        return response
    }

    private fun handleUnauthorized(
        originalResponse: Response,
        failedAccessToken: String?,
        chain: Interceptor.Chain,
        request: Request
    ): Response {
        // With no body there is no way to tell why the request was rejected, so the 401 is passed
        // on as is.
        return originalResponse.body?.let { body ->
            when {
                isInvalidTokenError(body) ->
                    retryWithCurrentToken(failedAccessToken, chain, request)
                else -> originalResponse
            }
        } ?: originalResponse
    }

    private fun isInvalidTokenError(body: ResponseBody): Boolean {
        val maybeInvalidTokenError = body.readBodyString()
        // A body that is not JSON of this shape is logged and counts as "not an invalid-token
        // error", so the caller keeps the original 401.
        val invalidTokenErrorModel = try {
            gson.fromJson<InvalidTokenError>(
                maybeInvalidTokenError,
                object : TypeToken<InvalidTokenError>() {}.type
            )
        } catch (e: Exception) {
            Timber.e(e, "Expected invalid token error but response couldn't be parsed: $maybeInvalidTokenError")
            null
        }

        return when {
            invalidTokenErrorModel != null -> {
                invalidTokenErrorModel.isInvalidToken().also { isInvalidToken ->
                    if (isInvalidToken) {
                        Timber.d("Received invalid token error: ${invalidTokenErrorModel.details}")
                    }
                }
            }
            else -> false
        }
    }

    /**
     * The lock is on this interceptor instance. For example, if three requests fail with token A,
     * the first one refreshes and saves token B. The other two then read B here, take the else
     * branch and retry with B, without refreshing again.
     */
    @Synchronized
    private fun retryWithCurrentToken(failedAccessToken: String?, chain: Interceptor.Chain, request: Request): Response {
        val currentAccessToken = tokenRepository.accessToken
        return when {
            // Only refresh when the stored token is still the one that failed.
            failedAccessToken == currentAccessToken -> {
                val refreshToken = tokenRepository.refreshToken
                when {
                    refreshToken != null -> refreshAndProceed(refreshToken, chain, request)
                    else -> {
                        signOut("Refresh token is null, couldn't refresh token.")
                        // signOut only queues work on the main thread, so this retry goes out with
                        // the public token before the sign-out has run.
                        chain.proceed(attachBearerToken(request, null))
                    }
                }
            }
            else -> chain.proceed(attachBearerToken(request, currentAccessToken))
        }
    }

    private fun refreshAndProceed(refreshToken: String, chain: Interceptor.Chain, request: Request): Response {
        val tokenResponse = refreshToken(refreshToken)
        val tokenResponseBody = tokenResponse.body()
        return when {
            tokenResponse.isSuccessful && tokenResponseBody != null -> {
                // blockingAwait makes sure the new token is stored before the lock is released, so
                // requests waiting on the lock see it as the current token.
                tokenRepository.saveToken(tokenResponseBody).blockingAwait()
                chain.proceed(attachBearerToken(request, tokenResponseBody.accessToken))
            }
            // A 400 or 401 from the token endpoint means the refresh token was refused. Any other
            // failure, such as a 500, throws out of the interceptor and leaves the stored token
            // untouched.
            tokenResponse.code() == HTTP_UNAUTHORIZED || tokenResponse.code() == HTTP_BAD_REQUEST -> {
                signOut("Refreshing token failed with unauthorized code")
                chain.proceed(attachBearerToken(request, null))
            }
            else -> throw HttpException(tokenResponse)
        }
    }

    private fun signOut(message: String) {
        signOutManager.signOut(
            reason = message,
            pair = MessageConstructable.Res(R.string.alert__session_error__title) to
                MessageConstructable.Res(R.string.alert__session_error__message)
        )
    }

    /**
     * header() replaces any existing Authorization header instead of adding a second one.
     */
    private fun attachBearerToken(request: Request, accessToken: String?): Request {
        return request
            .newBuilder()
            .header(HEADER_AUTHORIZATION, "Bearer ${accessToken ?: apiConfig.publicToken}")
            .build()
    }

    private fun refreshToken(refreshToken: String): retrofit2.Response<UserToken> {
        // execute() runs synchronously on the calling network thread, and grant_type keeps its
        // default value.
        return authApi.refreshToken(refreshToken = refreshToken, clientId = apiConfig.clientId).execute()
    }
}
