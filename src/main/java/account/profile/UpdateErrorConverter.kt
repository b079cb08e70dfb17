/*
 * Converts update-request failures into errors that callers can inspect: an ApiException whose
 * response is an InvalidDataError becomes an EmailUpdateThrowable built from Gson-parsed details,
 * and every other throwable is returned unchanged.
 */
package account.profile

import app.api.errors.ApiException
import com.quavedor.data.profile.model.EmailUpdateDateInvalidError
import com.quavedor.errorhandling.ApiError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Responsible for converting API error into EmailUpdateThrowable.
 */
class UpdateErrorConverter(private val gson: Gson) {

    // Carries the generic type of the error body for Gson.
    class ErrorBodyTypeToken : TypeToken<EmailUpdateDateInvalidError>()

    fun mapError(throwable: Throwable)=
        when (throwable) {
            is ApiException -> {
                convertError(throwable)
            }

            else -> {
                throwable
            }
        }

    private fun convertError(apiException: ApiException): Throwable {
        val apiResponse = apiException.response
        return when (apiResponse) {
            is ApiError.InvalidDataError -> {
                // Parses the details JSON using the nested TypeToken's type.
                val errorBody = gson.fromJson<EmailUpdateDateInvalidError>(
                    apiResponse.details,
                    UpdateErrorConverter.ErrorBodyTypeToken().type)
                // Only the first email error and the first current-password error are kept, and a
                // missing list gives null for that field.
                return EmailUpdateThrowable(
                    errorBody.email?.firstOrNull(), errorBody.currentPassword?.firstOrNull()
                )
            }

            else -> {
                // Other ApiError kinds keep the original exception, so its response stays
                // available to callers.
                apiException
            }
        }
    }
}
