/*
 * Data-class DetailedVehicle; equality compares both the wrapped vehicle and its model.
 */
package app.melroro

import app.vehicle.SimpleVehicle
import com.quavedor.data.configuration.model.VehicleModel

data class DetailedVehicleImpl(
    override val vehicle: SimpleVehicle,
    override val vehicleModel: VehicleModel?,
) : DetailedVehicle
