/*
 * OkHttp interceptor that stamps each request with a fresh random UUID in X-Request-ID, logs the
 * method and URL under the Network tag, then logs the response status code with the same id so the
 * two lines can be paired.
 */
package app.wiring

import logging.AppLogger
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

internal class RemoteLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestId = UUID.randomUUID().toString()

        val request = chain.request()
            .newBuilder()
            .header("X-Request-ID", requestId)
            .build()
        logRequest(requestId, request)

        // If proceed throws, the exception propagates and no response line is logged for that id.
        val response = chain.proceed(request)
        logResponse(requestId, response)

        return response
    }

    private fun logRequest(requestId: String, request: Request) {
        AppLogger.log(
            Timber.tag("Network"),
            "[$requestId] " + "${request.method} ${request.url}"
        )
    }

    private fun logResponse(requestId: String, response: Response) {
        AppLogger.log(
            Timber.tag("Network"),
            "[$requestId] " + "response ${response.code}"
        )
    }

    companion object
}
