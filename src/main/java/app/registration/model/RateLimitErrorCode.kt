/*
 * A Gson model in which the JSON field phone holds the list of kinds.
 */
package app.registration.model

import com.google.gson.annotations.SerializedName

/**
 * Details of a phone verification rate-limit error; an empty list means the server gave no reason.
 */
data class RateLimitErrorCode(@SerializedName("phone") val kinds: List<RateLimitErrorKind>) {
    /**
     * Only request_limit_exceeded has a wire name. Gson maps UNKNOWN only from its literal
     * constant name.
     */
    enum class RateLimitErrorKind {
        @SerializedName("request_limit_exceeded")
        REQUEST_LIMIT_EXCEEDED,
        UNKNOWN
    }
}
