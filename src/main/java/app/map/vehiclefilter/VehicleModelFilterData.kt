/*
 * Pairs a vehicle model with its resolved drawable resource id, if it has one.
 */
package app.map.vehiclefilter

import com.quavedor.data.configuration.model.VehicleModel

data class VehicleModelFilterData(
    val vehicleModel: VehicleModel,
    val vehicleImage: Int?,
)
