/*
 * An immutable row for one hub vehicle. Its optional details start as Optional.Uninitialized and
 * are filled in through copies as data arrives, while incentive starts from the vehicle's own
 * incentive. id and vehicleModel read through to the wrapped VehicleExtended.
 */
package app.account2

import app.map.contracts.Optional
import app.vehicle.SimpleVehicle
import app.vehicle.VehicleConditions
import app.vehicle.VehicleExtended
import com.quavedor.data.incentives.model.Incentive
import licenseplate.LicensePlate

/**
 * A vehicle listed in a hub's pane, with the system it is rented in (VehicleDetailsMerger builds
 * one per hub vehicle and fills in plate, range and incentive as the vehicle's details and
 * conditions arrive); picking it in the list selects that vehicle in the hub.
 */
data class HubVehicle(
    val systemId: String,
    val vehicle: VehicleExtended,
    val licensePlate: Optional<LicensePlate> = Optional.Uninitialized,
    val rangeInMeters: Optional<Int> = Optional.Uninitialized,
    val incentive: Incentive.Vehicle? = vehicle.incentive,
) {
    val id: String get() = vehicle.id

    val vehicleModel get() = vehicle.vehicleModel

    /**
     * Plate and range are both set from one SimpleVehicle as present values, so they always change
     * together.
     */
    fun withVehicle(details: SimpleVehicle) =
        copy(licensePlate = Optional.of(details.identifier), rangeInMeters = Optional.of(details.rangeInMeters))

    /**
     * The conditions carry their own vehicle. Plate and range are therefore refreshed from it
     * first, and then the incentive is replaced by the idle incentive.
     */
    fun withConditions(conditions: VehicleConditions) =
        withVehicle(conditions.vehicle).copy(incentive = conditions.idleIncentive)
}
