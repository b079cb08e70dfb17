/*
 * Vehicle-side rental failures from RentalErrorMapper. Only policy failures carry data, a list of
 * vehicle-state errors.
 */
package app.rental

import app.api.errors.VehicleStateError

sealed class VehicleError : RentalException() {
    data object VehicleUnavailable : VehicleError()
    data object ReservationExpired : VehicleError()
    data object TelematicsError : VehicleError()
    data class PolicyError(val policyErrors: List<VehicleStateError>) : VehicleError()
}
