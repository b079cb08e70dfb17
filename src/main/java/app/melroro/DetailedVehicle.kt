/*
 * Pairs a SimpleVehicle with an optional VehicleModel and fills the Vehicle properties it
 * overrides by reading them from the wrapped vehicle, so id, plate, hub, range, position and model
 * id always match that vehicle.
 */
package app.melroro

import app.vehicle.SimpleVehicle
import app.vehicle.Vehicle
import com.quavedor.data.configuration.model.VehicleModel
import com.mapbox.geojson.Point
import licenseplate.LicensePlate

interface DetailedVehicle : Vehicle {
    val vehicle: SimpleVehicle
    val vehicleModel: VehicleModel?
    override val id: String get() = vehicle.id
    override val identifier: LicensePlate? get() = vehicle.identifier
    override val hubId: Long? get() = vehicle.hubId
    override val rangeInMeters: Int? get() = vehicle.rangeInMeters
    override val position: Point get() = vehicle.position
    override val modelId: Int get() = vehicle.modelId
    val vehicleName: String get() = vehicle.fleetId
    val modelName: String get() = vehicle.systemId
}
