/*
 * Turns a failed credentials-step call into a CredentialsStepThrowable that carries the first
 * email error and the first password error parsed from the invalid-data details. Every other
 * throwable passes through unchanged, including other API error kinds.
 */
package app.provide.services

import app.api.errors.ApiException
import app.registration.model.CredentialStepDataInvalidError
import com.quavedor.errorhandling.ApiError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CredentialsErrorMapper(
    private val gson: Gson
) {
    fun map(error: Throwable): Throwable =
        when (error) {
            is ApiException -> mapRegistrationError(error)
            else -> error
        }

    private fun mapRegistrationError(apiException: ApiException): Throwable {
        val apiError = apiException.response
        return if (apiError is ApiError.InvalidDataError) {
            val details = gson.fromJson<CredentialStepDataInvalidError>(
                apiError.details, CredentialsTypeToken().type)
            // Null lists and empty lists both give a null field, so the throwable may hold neither
            // error.
            val emailErrors = details.emailErrors?.firstOrNull()
            val passwordErrors = details.passwordErrors?.firstOrNull()
            CredentialsStepThrowable(emailError = emailErrors, passwordError = passwordErrors)
        } else apiException
    }

    class CredentialsTypeToken : TypeToken<CredentialStepDataInvalidError>()
}
