/*
 * OkHttp interceptor that sets User-Agent and Accept-Language on every request from the two
 * providers, replacing any values already present; both are read anew per request.
 */
package app.wiring

import app.di.AppLanguageApiCodeProvider
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(
    private val userAgentHeaderProvider: EventConfig,
    private val userLanguageApiCodeProvider: AppLanguageApiCodeProvider,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request()
                .newBuilder()
                .header("User-Agent", userAgentHeaderProvider.userAgent)
                .header("Accept-Language", userLanguageApiCodeProvider.locale)
                .build()
        )

    companion object
}
