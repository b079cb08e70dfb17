/*
 * Recognises only TelematicsError API responses and maps them to ResumeError.TelematicsError. Any
 * other response yields null.
 */
package app.rental

import app.api.errors.ApiException
import app.rx.ErrorParser
import com.quavedor.errorhandling.ApiError

class ApiErrorMapper : ErrorParser<ResumeError> {
    override fun parse(apiException: ApiException): ResumeError? {
        val response = apiException.response
        if (response is ApiError.TelematicsError) {
            return ResumeError.TelematicsError
        }
        return null
    }
}
