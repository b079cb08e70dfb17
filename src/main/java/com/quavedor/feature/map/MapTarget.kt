/*
 * Describes which nearby map object the map should focus on: nothing, a hub within a distance, or
 * a zone the user is in or near. The companion's select turns one hub lookup result and one zone
 * lookup result into targets and returns a single one by fixed priority.
 */
package com.quavedor.feature.map

import app.incentive.map.NearbyHub
import app.incentive.map.NearbyZoneResult
import app.map2.MapPlace
import app.vehicle.IncentiveZone

sealed class MapTarget {

  data object NoObjectNearby : MapTarget()

  sealed class HubTarget : MapTarget() {
    abstract val hub: MapPlace
    data class Nearby(override val hub: MapPlace, val distance: Double) : HubTarget()
  }

  sealed class ZoneTarget : MapTarget() {
    data class In(val incentiveZone: IncentiveZone) : ZoneTarget()
    data class Nearby(
      val incentiveZone: IncentiveZone,
      val distance: Double
    ) : ZoneTarget()
  }

  companion object {

    private fun toHubTarget(selection: NearbyHub): MapTarget {
      return when (selection) {
        NearbyHub.NoHubNearby -> NoObjectNearby
        is NearbyHub.ClosestNearbyHubInThreshold -> {
          HubTarget.Nearby(
            selection.hub,
            selection.distance
          )
        }
      }
    }

    private fun toZoneTarget(result: NearbyZoneResult): MapTarget {
      return when (result) {
        NearbyZoneResult.NoZoneNearby -> {
          NoObjectNearby
        }
        is NearbyZoneResult.ClosestNearbyZoneInThreshold -> {
          ZoneTarget.Nearby(
            result.zone,
            result.distance
          )
        }
        is NearbyZoneResult.UserInZone -> {
          ZoneTarget.In(result.zone)
        }
      }
    }

    /**
     * Being inside a zone wins outright. If both a hub and a zone are nearby, the closer one wins,
     * and a tie goes to the hub (hub 40.0 vs zone 40.0 returns the hub). Otherwise whichever one
     * exists is returned, else NoObjectNearby.
     */
    fun select(zoneSelection: NearbyZoneResult, hubSelection: NearbyHub): MapTarget {
      // Mapping NoObjectNearby to null lets the elvis chain at the end fall through to the other
      // target.
      val hubTarget = toHubTarget(hubSelection)
        .takeIf { it != NoObjectNearby }
      val zoneTarget = toZoneTarget(zoneSelection)
        .takeIf { it != NoObjectNearby }

      if (zoneTarget is ZoneTarget.In) {
        return zoneTarget
      }

      if (hubTarget is HubTarget.Nearby &&
          zoneTarget is ZoneTarget.Nearby) {
        return if (hubTarget.distance <= zoneTarget.distance) {
          hubTarget
        } else {
          zoneTarget
        }
      }

      return hubTarget ?: zoneTarget ?: NoObjectNearby
    }
  }
}
