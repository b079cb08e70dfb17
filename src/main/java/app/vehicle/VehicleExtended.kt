package app.vehicle

import com.quavedor.data.configuration.model.CountryConfig
import com.quavedor.data.incentives.model.Incentive

/**
 * Minimal vehicle extended with its optional model config and incentive.
 */
interface VehicleExtended : VehicleMinimal {
    val vehicleModel: CountryConfig?
    val incentive: Incentive.Vehicle?
}
