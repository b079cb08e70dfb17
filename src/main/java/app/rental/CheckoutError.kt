/*
 * Checkout failures: a policy rejection carrying vehicle-state errors, or a telematics failure.
 */
package app.rental

import app.api.errors.VehicleStateError

sealed class CheckoutError : RentalException() {
  data class PolicyError(
    val policyErrors: List<VehicleStateError>
  ) : CheckoutError()

  data object TelematicsError : CheckoutError()
}
