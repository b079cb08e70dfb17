package app.wiring

import logging.AppLogger
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class RemoteLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // A fresh ID per call pairs the request and response log lines and travels as
        // X-Request-ID.
        val requestId = UUID.randomUUID().toString()

        val request = chain.request()
            .newBuilder()
            .a("X-Request-ID", requestId)
            .build()
        logRequest(requestId, request)

        // If proceed throws, the exception propagates and no response line is logged for this ID.
        val response = chain.proceed(request)
        logResponse(requestId, response)

        return response
    }

    private fun logRequest(requestId: String, request: Request) {
        AppLogger.log(
            j00.a_2.a.s("Network"),
            "[$requestId] " + "${request.h()} ${request.k()}"
        )
    }

    private fun logResponse(requestId: String, response: Response) {
        AppLogger.log(
            j00.a_2.a.s("Network"),
            "[$requestId] " + "response ${response.M()}"
        )
    }

    companion object
}
