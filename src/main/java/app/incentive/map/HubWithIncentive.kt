/*
 * Pairs a hub with its optional incentive and delegates MapPlace to the hub.
 */
package app.incentive.map

import app.map2.MapPlace
import app.vehicle.IncentiveHub

data class HubWithIncentive(
    val hub: MapPlace,
    val incentive: IncentiveHub?,
) : MapPlace by hub
