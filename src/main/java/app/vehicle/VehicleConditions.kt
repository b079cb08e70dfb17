/*
 * Groups a vehicle with its nullable incentive zones, hubs, offer contracts, idle incentive and
 * pricing text. vehicleId reads the nested vehicle's id.
 */
package app.vehicle

import com.quavedor.data.incentives.model.Incentive
import com.quavedor.data.offer.contract.OfferContract

data class VehicleConditions(
    val systemId: String,
    val modelId: Int,
    val vehicle: SimpleVehicle,
    val incentiveZones: List<IncentiveZone>?,
    val incentiveHubs: List<IncentiveHub>?,
    val offerContracts: List<OfferContract>?,
    val idleIncentive: Incentive.Vehicle?,
    val pricingDescription: String?
) {
    val vehicleId get() = vehicle.id
}
