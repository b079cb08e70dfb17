/*
 * Lookups on VehicleState that find a vehicle, its conditions or a hub state by id. Each returns
 * null when the state variant does not carry that kind of data or the id does not match, e.g.
 * Empty and Loading always give null.
 */
package app.di.rental2

import app.vehicle.SimpleVehicle
import app.vehicle.VehicleConditions

/**
 * Only the two conditions variants can answer. The details-only variants return null even when
 * they hold the vehicle, which is why loadDetails may receive null conditions.
 */
fun VehicleState.findVehicleDetails(vehicleId: String): VehicleConditions? =
    when (this) {
        is VehicleState.ConditionsForVehicle -> vehicleConditions.takeIf { it.vehicleId == vehicleId }
        is VehicleState.ConditionsForHubVehicles -> vehicleConditionsMap[vehicleId]?.getOrNull()
        is VehicleState.VehicleDetailsForVehicle,
        is VehicleState.VehicleDetailsForHubVehicles,
        VehicleState.Empty,
        VehicleState.Loading -> null
    }

fun VehicleState.findRouteStateById(id: Long): HubVehicles? =
    when (this) {
        is VehicleState.ConditionsForHubVehicles -> this.takeIf { hubId == id }
        is VehicleState.VehicleDetailsForHubVehicles -> this.takeIf { hubId == id }
        is VehicleState.ConditionsForVehicle,
        is VehicleState.VehicleDetailsForVehicle,
        VehicleState.Empty,
        VehicleState.Loading -> null
    }

/**
 * Both conditions variants take the vehicle from inside the matching conditions entry.
 */
fun VehicleState.findVehicleById(vehicleId: String): SimpleVehicle? =
    when (this) {
        is VehicleState.ConditionsForHubVehicles -> vehicleConditionsMap[vehicleId]?.getOrNull()?.vehicle
        is VehicleState.VehicleDetailsForHubVehicles -> simpleVehicleMap[vehicleId]?.getOrNull()
        is VehicleState.ConditionsForVehicle -> vehicleConditions.takeIf { it.vehicleId == vehicleId }?.vehicle
        is VehicleState.VehicleDetailsForVehicle -> vehicle.takeIf { it.id == vehicleId }
        VehicleState.Empty -> null
        VehicleState.Loading -> null
    }
