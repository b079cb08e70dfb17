package app.rental

import app.api.errors.ApiException
import app.extensions.containsAny
import app.rx.ErrorParser
import com.quavedor.data.rental.model.CheckinApiValidationError
import com.quavedor.data.rental.model.CheckinApiValidationError.RequesterErrorCode
import com.quavedor.data.rental.model.CheckinApiValidationError.VehicleErrorCode
import com.quavedor.errorhandling.ApiError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RentalErrorMapper(private val gson: Gson) : ErrorParser {

    /**
     * Returns null for any response that has no rental-specific meaning.
     */
    override fun parse(apiException: ApiException): RentalException? {
        return when (val body = apiException.response) {
            is ApiError.NotFoundError -> {
                // A not-found whose details mention a reservation means the reservation lapsed;
                // any other not-found is taken as the vehicle being gone.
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

    /**
     * Reads the validation body as JSON; each error list may be absent and is then null.
     */
    private fun parseErrorBody(body: ApiError.InvalidDataError): RentalException? {
        val error = gson.fromJson<CheckinApiValidationError>(body.details, RentalModelToken().type)
        val vehicleErrors = error.vehicleErrors
        val reservationErrors = error.reservationErrors
        val requesterErrors = error.requesterErrors
        val systemErrors = error.systemErrors

        // Branches are checked in order, so vehicle unavailability wins over reservation,
        // requester and system errors in the same body.
        return when {
            vehicleErrors?.containsAny(
                VehicleErrorCode.NOT_AVAILABLE,
                VehicleErrorCode.NOT_OPERATIONAL,
                VehicleErrorCode.NOT_IDLE,
            ) == true -> VehicleError.VehicleUnavailable
            // Any reservation error, even an empty list, is treated as an expired reservation.
            reservationErrors != null -> VehicleError.ReservationExpired
            // Requester errors other than suspended or not activated give null and stop later
            // checks, including the system-closed one.
            requesterErrors != null -> when {
                RequesterErrorCode.IS_SUSPENDED in requesterErrors -> UserSuspended
                RequesterErrorCode.MUST_BE_ACTIVATED in requesterErrors -> UserNotActivated
                else -> null
            }
            systemErrors?.contains("system_must_be_open") == true -> SystemClosed
            else -> null
        }
    }

    /**
     * Token carrying the target type for Gson.
     */
    class RentalModelToken : TypeToken<CheckinApiValidationError>()
}
