/*
 * Hub request failures that HubErrorMapper builds from API errors, with vehicle-state details kept
 * for policy failures.
 */
package app.rental

import app.api.errors.VehicleStateError

sealed class HubError : RentalException() {
    data class PolicyError(val policyErrors: List<VehicleStateError>) : HubError()
    data object TelematicsError : HubError()
    data object HubNotFound : HubError()
}
