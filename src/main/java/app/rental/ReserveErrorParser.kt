/*
 * Maps a reservation ApiException to a RentalException by response type. InvalidDataError details
 * are decoded with Gson to pick a specific cause. Unmatched responses give null.
 */
package app.rental

import com.quavedor.data.rental.model.ReservationValidationError
import com.quavedor.errorhandling.ApiError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.api.errors.ApiException
import app.rx.ErrorParser

class ReserveErrorParser(private val gson: Gson) : ErrorParser<RentalException> {
  override fun parse(apiException: ApiException): RentalException? {
    return when (val response = apiException.response) {
      is ApiError.PolicyError -> ReserveError.PolicyError(response.details)
      is ApiError.TelematicsError -> ReserveError.TelematicsError
      is ApiError.NotFound -> ReserveError.VehicleUnavailable
      is ApiError.InvalidDataError -> {
        val errorDetails = gson.fromJson<ReservationValidationError>(
          response.details,
          object : TypeToken<ReservationValidationError>() {}.type
        )
        // First match wins: a reservation count beats a closed system, which beats a vehicle
        // error, which beats a user error. A user error becomes UserSuspended if it lists
        // SUSPENDED, and UserNotActivated otherwise.
        when {
          errorDetails.userAvailableReservationsCount != null -> ReserveError.MaxReservationsReached
          errorDetails.system?.contains("system_must_be_open") == true -> SystemClosed
          errorDetails.vehicle != null -> ReserveError.VehicleUnavailable
          errorDetails.user != null -> {
            if (errorDetails.user.contains(ReservationValidationError.UserStatusError.SUSPENDED)) {
              UserSuspended
            } else {
              UserNotActivated
            }
          }

          else -> null
        }
      }

      else -> null
    }
  }
}
