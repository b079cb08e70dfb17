/*
 * Turns an API exception's error body into a HubError, or null when the body matches none of the
 * hub cases.
 */
package app.rental

import app.api.errors.ApiException
import app.rx.ErrorParser
import com.quavedor.errorhandling.ApiError
import com.google.gson.Gson

class HubErrorMapper(private val gson: Gson) : ErrorParser<HubError> {

    override fun parse(apiException: ApiException): HubError? {
        val body = apiException.response
        return when {
            body is ApiError.PolicyError -> HubError.PolicyError(body.details)
            body is ApiError.TelematicsError -> HubError.TelematicsError
            // A not-found body counts as a missing hub only when its details equal this exact
            // text; any other not-found gives null.
            body is ApiError.NotFound && body.details == "unable to find hub" -> HubError.HubNotFound
            else -> null
        }
    }
}
