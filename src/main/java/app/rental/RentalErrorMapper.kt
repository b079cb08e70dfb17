/*
 * Maps an API exception's error body to a RentalException, or to null when the error is not
 * recognised. Simple error kinds map directly. Invalid-data errors carry JSON details, which Gson
 * parses into vehicle, reservation, requester and system lists that are then checked in a fixed
 * priority order.
 */
package app.rental

import app.api.errors.ApiException
import app.extensions.containsAny
import app.rx.ErrorParser
import com.quavedor.data.rental.model.CheckinApiValidationError
import com.quavedor.data.rental.model.CheckinApiValidationError.RequesterValidationError
import com.quavedor.data.rental.model.CheckinApiValidationError.VehicleValidationError
import com.quavedor.errorhandling.ApiError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RentalErrorMapper(private val gson: Gson) : ErrorParser<RentalException> {

    override fun parse(apiException: ApiException): RentalException? {
        return when (val body = apiException.response) {
            is ApiError.NotFound -> {
                // Not-found details that mention "reservation" mean the reservation expired, and
                // any other not-found is read as the vehicle being unavailable.
                if (body.details.contains("reservation")) {
                    VehicleError.ReservationExpired
                } else {
                    VehicleError.VehicleUnavailable
                }
            }
            is ApiError.TelematicsError -> VehicleError.TelematicsError
            is ApiError.PolicyError -> VehicleError.PolicyError(body.details)
            is ApiError.InvalidDataError -> parseErrorBody(body)
            else -> null
        }
    }

    private fun parseErrorBody(body: ApiError.InvalidDataError): RentalException? {
        // Malformed JSON in the details makes fromJson throw instead of returning a value.
        val error = gson.fromJson<CheckinApiValidationError>(body.details, RentalModelToken().type)
        val vehicleErrors = error.vehicle
        val reservationErrors = error.reservation
        val requesterErrors = error.requester
        val systemErrors = error.system

        // The first matching branch wins, so errors on both the vehicle (NOT_IDLE) and the
        // reservation give VehicleUnavailable.
        return when {
            vehicleErrors?.containsAny(
                VehicleValidationError.NOT_AVAILABLE,
                VehicleValidationError.NOT_OPERATIONAL,
                VehicleValidationError.NOT_IDLE,
            ) == true -> VehicleError.VehicleUnavailable
            // Any reservation list, even an empty one, means ReservationExpired and hides
            // requester and system errors.
            reservationErrors != null -> VehicleError.ReservationExpired
            // Requester errors other than these two give null without going on to the system
            // check.
            requesterErrors != null -> when {
                RequesterValidationError.IS_SUSPENDED in requesterErrors -> UserSuspended
                RequesterValidationError.MUST_BE_ACTIVATED in requesterErrors -> UserNotActivated
                else -> null
            }
            systemErrors?.contains("system_must_be_open") == true -> SystemClosed
            else -> null
        }
    }

    class RentalModelToken : TypeToken<CheckinApiValidationError>()
}
