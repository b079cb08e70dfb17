/*
 * Carries a parsed ApiError together with the HttpException it came from, which becomes the cause.
 */
package app.api.errors

import com.quavedor.errorhandling.ApiError
import retrofit2.HttpException

class ApiException(val response: ApiError, e: HttpException?) : RuntimeException(formatMessage(e, response), e) {
    companion object {
        /**
         * A null exception or message is appended as the text null.
         */
        private fun formatMessage(e: HttpException?, response: ApiError): String {
            return buildString {
                append(e?.message)
                append(" : ")
                append(response)
            }
        }
    }
}
