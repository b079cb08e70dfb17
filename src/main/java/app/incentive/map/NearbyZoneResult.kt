/*
 * The result of a nearby-zone check: no zone, the closest zone within a threshold together with
 * its distance, or the zone the user is inside.
 */
package app.incentive.map

import app.vehicle.IncentiveZone

sealed class NearbyZoneResult {
    data object NoZoneNearby : NearbyZoneResult()
    data class ClosestNearbyZoneInThreshold(
        val zone: IncentiveZone,
        val distance: Double
    ) : NearbyZoneResult()
    data class UserInZone(val zone: IncentiveZone) : NearbyZoneResult()
}
