package app.di.rental2

import app.vehicle.VehicleConditions

/**
 * [findVehicleDetails] with the state as its first argument, the form the incentive-zone and
 * payment-option callers use.
 */
fun findVehicleDetails(state: VehicleState, vehicleId: String): VehicleConditions? =
    state.findVehicleDetails(vehicleId)
