/*
 * A minimal vehicle plus its optional model configuration and vehicle incentive.
 */
package app.vehicle

import com.quavedor.data.configuration.model.VehicleModel
import com.quavedor.data.incentives.model.Incentive

interface VehicleExtended : VehicleMinimal {
    val vehicleModel: VehicleModel?
    val incentive: Incentive.Vehicle?
}
