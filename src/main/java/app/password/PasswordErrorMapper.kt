/*
 * Converts failures from password update calls into a PasswordValidationException when the server
 * reports invalid data, decoding the first new-password message into a PasswordValidation.
 * mapError is the entry point: it returns any non-API throwable unchanged and hands API exceptions
 * to parseApiError for decoding.
 */
package app.password

import app.api.errors.ApiException
import com.quavedor.errorhandling.ApiError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import password.PasswordUpdateDataInvalidError
import password.PasswordValidationException
import kotlin.text.removeSurrounding

internal class PasswordErrorMapper constructor(private val gson: Gson) {
    companion object {
        /**
         * Message prefixes; the limit number follows each one, and a closing parenthesis ends the
         * message.
         */
        private const val MIN_CHAR_LENGTH = "is_too_short("
        private const val MAX_CHAR_LENGTH = "is_too_long("
    }

    fun mapError(throwable: Throwable): Throwable {
        return if (throwable is ApiException) {
            parseApiError(apiException = throwable)
        } else {
            throwable
        }
    }

    /**
     * InvalidDataError responses of any subtype are decoded; other API errors are returned as they
     * came.
     */
    private fun parseApiError(apiException: ApiException): Throwable {
        return when (val error = apiException.response) {
            is ApiError.InvalidDataError -> {
                val errorBody: PasswordUpdateDataInvalidError =
                    gson.fromJson(error.details, object : TypeToken<PasswordUpdateDataInvalidError>() {}.type)

                // An empty newPassword list makes first() throw.
                val newPasswordError = errorBody.newPassword.first()

                PasswordValidationException(
                    validation = when {
                        newPasswordError.contains(MIN_CHAR_LENGTH) -> {
                            // Example: "is_too_short(8)" loses its prefix and ")", leaving "8", so
                            // the result is TooShort(8). If the text contains the prefix but does
                            // not start with it or end with ")", removeSurrounding leaves it
                            // intact and toInt() throws.
                            PasswordValidation.TooShort(
                                newPasswordError
                                    .removeSurrounding(
                                        MIN_CHAR_LENGTH,
                                        ")"
                                    ).toInt()
                            )
                        }
                        newPasswordError.contains(MAX_CHAR_LENGTH) -> {
                            PasswordValidation.TooLong(
                                newPasswordError
                                    .removeSurrounding(
                                        MAX_CHAR_LENGTH,
                                        ")"
                                    ).toInt()
                            )
                        }
                        else -> {
                            // Used for messages that contain neither prefix.
                            PasswordValidation.Unknown
                        }
                    }
                )
            }
            else -> {
                apiException
            }
        }
    }
}
