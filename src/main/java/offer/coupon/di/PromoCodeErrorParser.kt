/*
 * Maps the backend's refusal of a code to PromoCodeException: parse reads the "code" entry of the
 * invalid-data details as the reason and returns null for every other kind of error.
 */
package offer.coupon.di

import app.api.errors.ApiException
import app.rx.ErrorParser
import com.quavedor.errorhandling.ApiError
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * A code the backend refused, or a blank one; reason is the backend's reason for the code, null
 * for a blank code.
 */
class PromoCodeException(val reason: String?) : Exception(reason ?: "Promo code is blank")

/**
 * Turns the backend's invalid-data answer on a code into a PromoCodeException; other answers pass
 * on unparsed.
 */
class PromoCodeErrorParser(
    private val gson: Gson,
) : ErrorParser<PromoCodeException> {

    fun blankCodeError(): PromoCodeException = PromoCodeException(null)

    override fun parse(exception: ApiException): PromoCodeException? =
        when (val apiError = exception.response) {
            is ApiError.InvalidDataError -> {
                // The details are re-serialized to a JSON tree so that any shape reads the same
                // way; details that are not a JSON object give no code.
                val details = gson.toJsonTree(apiError.details)
                val code = (details as? JsonObject)?.get("code")
                PromoCodeException(
                    when {
                        code == null -> null
                        // A list of reasons keeps only its first, so ["expired", "used"] gives
                        // "expired"; an empty list gives a null reason.
                        code.isJsonArray -> code.asJsonArray.firstOrNull()?.asString
                        else -> code.asString
                    }
                )
            }
            else -> null
        }
}
