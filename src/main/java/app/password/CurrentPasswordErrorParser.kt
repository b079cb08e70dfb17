/*
 * Turns an API failure into a CurrentPasswordException when the response is a data-invalid error,
 * reading its details with Gson; every other response yields null.
 */
package app.password

import app.api.errors.ApiException
import app.rx.ErrorParser
import com.quavedor.errorhandling.ApiError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CurrentPasswordErrorParser(
    private val gson: Gson,
) : ErrorParser<CurrentPasswordException> {

    override fun parse(apiException: ApiException): CurrentPasswordException? =
        when (val apiError = apiException.response) {
            is ApiError.InvalidDataError.DataInvalid -> {
                val errorBody: CurrentPasswordErrorBody =
                    gson.fromJson(apiError.details, object : TypeToken<CurrentPasswordErrorBody>() {}.type)
                // Only the first status is kept; an empty list makes first() throw.
                CurrentPasswordException(
                    currentPasswordError = errorBody.currentPassword.first()
                )
            }
            else -> null
        }
}
