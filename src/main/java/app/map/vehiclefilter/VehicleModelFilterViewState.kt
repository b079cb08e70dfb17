package app.map.vehiclefilter

/**
 * What the vehicle model filter shows: each known model with whether it is shown on the map.
 */
internal data class VehicleModelFilterViewState(
    val vehicleModelStates: Map<VehicleModelFilterData, Boolean>,
)
