/*
 * Holds the data shown in a vehicle pane: fleet and system ids, the vehicle's model and idle
 * incentive, and details such as address, plate, range, route, pricing and offer contracts. The
 * companion factory builds the first instance, with only identity, model and incentive known.
 */
package app.di.rental2

import app.extensions.SingleEvent
import app.map.contracts.Optional
import app.map.contracts.RentalPaymentOption
import app.vehicle.VehicleMinimal
import com.quavedor.data.configuration.model.VehicleModel
import com.quavedor.data.incentives.model.Incentive
import com.quavedor.data.offer.contract.OfferContract
import com.mapbox.api.directions.v5.models.DirectionsRoute
import licenseplate.LicensePlate

/**
 * The VehicleMinimal members are delegated to the private minimalVehicle, so callers reach it only
 * through that interface, yet it still takes part in equals, hashCode and copy.
 */
data class VehiclePaneData(
    val fleetId: String,
    val systemId: String,
    private val minimalVehicle: VehicleMinimal,
    val vehicleModel: VehicleModel?,
    val idleIncentive: Incentive.Vehicle?,

    val address: String?,
    val licensePlate: Optional<LicensePlate>,
    val rangeInMeters: Optional<Int>,
    val route: DirectionsRoute?,
    val pricing: RentalPaymentOption?,
    val contracts: List<OfferContract>? = null,
    val detailsLoadError: SingleEvent<Throwable>? = null,
) : VehicleMinimal by minimalVehicle {
    companion object {
        /**
         * The detail fields start empty: address, route and pricing are null, while licensePlate
         * and rangeInMeters are Optional.Uninitialized.
         */
        fun create(
            fleetId: String,
            systemId: String,
            vehicle: VehicleMinimal,
            vehicleModel: VehicleModel?,
            idleIncentive: Incentive.Vehicle?,
        ) = VehiclePaneData(
            fleetId = fleetId,
            systemId = systemId,
            minimalVehicle = vehicle,
            vehicleModel = vehicleModel,
            idleIncentive = idleIncentive,
            address = null,
            licensePlate = Optional.Uninitialized,
            rangeInMeters = Optional.Uninitialized,
            route = null,
            pricing = null,
        )
    }
}
