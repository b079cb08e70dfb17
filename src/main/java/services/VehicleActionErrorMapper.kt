/*
 * Converts vehicle action failures into errors that carry a snackbar presentation. ApiException
 * responses of the telematics or invalid-action kind are wrapped with a matching message. Any
 * other throwable, or any other ApiError response, is returned unchanged.
 */
package services

import app.api.errors.ApiException
import app.di.StringResources
import com.quavedor.common.error.UiError
import com.quavedor.common.error.wrapError
import com.quavedor.errorhandling.ApiError

class VehicleActionErrorMapper {
    fun mapError(throwable: Throwable) = when (throwable) {
        is ApiException -> mapVehicleError(throwable)
        else -> throwable
    }

    private fun mapVehicleError(apiException: ApiException): Throwable {
        var result: Throwable = apiException

        // An invalid action maps to the generic unknown-error message, not to one of its own. The
        // empty else leaves the original exception as the result.
        when (apiException.response) {
            is ApiError.TelematicsError -> {
                result = wrapError(
                    throwable = apiException,
                    errorPresentation = UiError.Snackbar2(
                        StringResources.alert__telematics_error__message
                    )
                )
            }

            is ApiError.InvalidAction -> {
                result = wrapError(
                    throwable = apiException,
                    errorPresentation = UiError.Snackbar2(
                        StringResources.alert__unknown_error__message
                    )
                )
            }
            else -> {}
        }

        return result
    }
}
