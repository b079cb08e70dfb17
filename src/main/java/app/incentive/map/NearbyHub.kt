/*
 * Result of the hub search: no hub, or the closest hub with its distance.
 */
package app.incentive.map

import app.map2.MapPlace

sealed class NearbyHub {
    data object NoHubNearby : NearbyHub()

    data class ClosestNearbyHubInThreshold(
        val hub: MapPlace,
        val distance: Double,
    ) : NearbyHub()
}
