/*
 * Models the loading result for vehicle details or conditions, either for one vehicle or for the
 * vehicles of a hub.
 */
package app.di.rental2

import app.vehicle.SimpleVehicle
import app.vehicle.VehicleConditions

sealed class VehicleState {
    data object Loading: VehicleState()

    data object Empty: VehicleState()

    data class VehicleDetailsForVehicle(val vehicle: SimpleVehicle): VehicleState()

    /**
     * Each map entry holds its own Result, so one failed vehicle can sit beside successful ones
     * under the same hubId.
     */
    data class VehicleDetailsForHubVehicles(
        override val hubId: Long,
        val simpleVehicleMap: Map<String, Result<SimpleVehicle>>,
    ): VehicleState(), HubVehicles

    data class ConditionsForVehicle(val vehicleConditions: VehicleConditions): VehicleState()
    data class ConditionsForHubVehicles(
        override val hubId: Long,
        val vehicleConditionsMap: Map<String, Result<VehicleConditions>>,
    ): VehicleState(), HubVehicles
}
