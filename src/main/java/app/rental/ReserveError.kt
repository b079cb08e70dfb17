package app.rental

import app.api.errors.VehicleStateError

/**
 * Errors a reservation can fail with once the server response is parsed.
 */
sealed class ReserveError : RentalException() {
  /**
   * This user has reached the limit of active reservations in the platform.
   */
  data object MaxReservationsReached : ReserveError()

  /**
   * Someone else is using this vehicle.
   * E.g. Reserved by someone, or currently in use/rented.
   */
  data object VehicleUnavailable : ReserveError()

  /**
   * The same response types as the checkout errors, kept in the reserve hierarchy.
   */
  data object TelematicsError : ReserveError()
  data class PolicyError(val policyErrors: List<VehicleStateError>) : ReserveError()
}
