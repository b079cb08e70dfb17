/*
 * Translates API failures from the phone-confirmation step into step-specific throwables.
 * Invalid-data details become a PhoneConfirmationStepThrowable with the first verification-code
 * error, and rate-limit details become a PhoneVerificationStepThrowable with the first limit kind.
 * Non-API throwables and other API error types are returned unchanged.
 */
package app.provide.services

import app.api.errors.ApiException
import app.registration.model.PhoneConfirmationDataInvalidStepError
import app.registration.model.RateLimitErrorCode
import com.quavedor.errorhandling.ApiError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PhoneConfirmationErrorMapper(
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
                val details = gson.fromJson<PhoneConfirmationDataInvalidStepError>(
                    apiError.details, PhoneConfirmationTypeToken().type)
                // An empty code list falls back to UNKNOWN, so the throwable always holds a value.
                val firstRegistrationError = details.verificationCode.firstOrNull() ?: PhoneConfirmationDataInvalidStepError.VerificationCodeError.UNKNOWN
                PhoneConfirmationStepThrowable(registrationError = firstRegistrationError)
            }
            is ApiError.PhoneVerificationLimitError -> {
                val errorCodes = gson.fromJson<RateLimitErrorCode>(
                    apiError.details, DocumentTypeToken().type)
                // Rate limits use the same fallback: when no kinds are parsed, UNKNOWN is used.
                val kind = errorCodes.kinds.firstOrNull() ?: RateLimitErrorCode.RateLimitErrorKind.UNKNOWN
                PhoneVerificationStepThrowable(registrationError = kind)
            }
            else -> apiException
        }
    }

    class PhoneConfirmationTypeToken : TypeToken<PhoneConfirmationDataInvalidStepError>()
    class DocumentTypeToken : TypeToken<RateLimitErrorCode>()
}
