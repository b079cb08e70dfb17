/*
 * Turns an ApiException into a CheckoutError by its response type: telematics and policy errors
 * map across, policy details included. Any other response yields null.
 */
package app.rental

import com.quavedor.errorhandling.ApiError
import app.api.errors.ApiException
import app.rx.ErrorParser

class CheckoutErrorParser : ErrorParser<CheckoutError> {
  override fun parse(apiException: ApiException): CheckoutError? {
    return when (val response = apiException.response) {
      is ApiError.TelematicsError -> CheckoutError.TelematicsError
      is ApiError.PolicyError -> CheckoutError.PolicyError(response.details)
      else -> null
    }
  }
}
