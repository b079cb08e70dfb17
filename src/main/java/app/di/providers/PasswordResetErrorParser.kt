/*
 * Turns failures from password reset calls into app-specific throwables. An invalid-data error
 * becomes PasswordResetThrowable with UnknownEmail. An ApiException whose response is NotFound
 * becomes a snackbar error showing the invalid-token message. Every other throwable is returned
 * unchanged.
 */
package app.di.providers

import app.api.errors.ApiException
import com.quavedor.common.error.UiError
import com.quavedor.errorhandling.ApiError
import app.di.StringResources as ErrorStrings
import app.ui.UiConvertibleThrowable

class PasswordResetErrorParser {

    fun parse(throwable: Throwable): Throwable {
        return when (throwable) {
            is ApiError.InvalidDataError ->
                PasswordResetThrowable(PasswordResetError.UnknownEmail)

            is ApiException -> {
                val response = throwable.response
                if (response is ApiError.NotFound) {
                    UiConvertibleThrowable(
                        throwable,
                        UiError.Snackbar2(
                            ErrorStrings.login__forgot_password__invalid_token__alert__message
                        )
                    )
                } else {
                    throwable
                }
            }
            else -> throwable
        }
    }
}
