package com.quavedor.data.incentives.model

/**
 * Collection of idle vehicle incentives, keyed by vehicle id.
 */
data class IncentivesCollection(
    private val idleVehicle: Map<String, Incentive.Vehicle.VehicleWithId>?,
) {

    /**
     * Returns the incentive for the vehicle with the given [id], or null if there is none.
     */
    fun findIdleVehicle(id: String) = idleVehicle?.get(id)
}
