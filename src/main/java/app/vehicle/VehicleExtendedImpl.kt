/*
 * Adds a model and an incentive to any VehicleMinimal. id, position, modelId and hubId are
 * delegated to the wrapped instance, and equality includes that instance.
 */
package app.vehicle

import com.quavedor.data.configuration.model.VehicleModel
import com.quavedor.data.incentives.model.Incentive

data class VehicleExtendedImpl(
    private val vehicleMinimal: VehicleMinimal,
    override val vehicleModel: VehicleModel?,
    override val incentive: Incentive.Vehicle?
) : VehicleExtended, VehicleMinimal by vehicleMinimal
