/*
 * Maps API failures from sending the phone number into typed throwables, in the same way as
 * PhoneConfirmationErrorMapper. Invalid-data details yield a PhoneStepThrowable with the first
 * phone error, rate-limit details yield a PhoneVerificationStepThrowable with the first limit
 * kind, and anything else is returned as is.
 */
package app.provide.services

import app.api.errors.ApiException
import app.registration.model.PhoneNumberSendStepError
import app.registration.model.RateLimitErrorCode
import com.quavedor.errorhandling.ApiError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PhoneStepErrorMapper(
    private val gson: Gson
) {

    fun map(error: Throwable): Throwable =
        when (error) {
            is ApiException -> mapRegistrationError(error)
            else -> error
        }

    private fun mapRegistrationError(apiException: ApiException): Throwable {
        val apiError = apiException.response
        return when (apiError) {
            is ApiError.InvalidDataError -> {
                val details = gson.fromJson<PhoneNumberSendStepError>(
                    apiError.details, PhoneStepTypeToken().type)
                // When the details hold no phone errors, UNKNOWN is used, so callers still get a
                // concrete reason.
                val firstRegistrationError = details.phone.firstOrNull() ?: PhoneNumberSendStepError.PhoneError.UNKNOWN
                PhoneStepThrowable(registrationError = firstRegistrationError)
            }
            is ApiError.PhoneVerificationLimitError -> {
                // The details are parsed into the same RateLimitErrorCode shape as in the
                // confirmation step, so both steps report limits in the same way.
                val errorCodes = gson.fromJson<RateLimitErrorCode>(
                    apiError.details, VerificationTypeToken().type)
                val kind = errorCodes.kinds.firstOrNull() ?: RateLimitErrorCode.RateLimitErrorKind.UNKNOWN
                PhoneVerificationStepThrowable(registrationError = kind)
            }
            else -> apiException
        }
    }

    class PhoneStepTypeToken : TypeToken<PhoneNumberSendStepError>()
    class VerificationTypeToken : TypeToken<RateLimitErrorCode>()
}
