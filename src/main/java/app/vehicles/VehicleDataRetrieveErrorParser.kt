package app.vehicles

import app.api.errors.ApiException
import app.di.StringResources
import app.rx.ErrorParser
import app.ui.UiConvertibleThrowable
import com.quavedor.common.error.UiErrorFactory
import com.quavedor.errorhandling.ApiError

class VehicleDataRetrieveErrorParser: ErrorParser<UiConvertibleThrowable> {
  /**
   * Only a not-found response becomes a "vehicle unavailable" alert; any other response returns
   * null.
   */
  override fun parse(apiException: ApiException): UiConvertibleThrowable? {
    return when (apiException.response) {
      is ApiError.NotFound -> {
        UiErrorFactory.create(
            exception = VehicleDataException(apiException),
            title = StringResources.alert__vehicle_unavailable__title,
            description = StringResources.alert__vehicle_unavailable__message
        )
      }
      else -> null
    }
  }
}
