/*
 * Pairs the zone-list state stream with the nearby-zone result stream.
 */
package app.incentive.map

import io.reactivex.Observable

data class ZoneIncentiveData(
    val incentiveZonesState: Observable<ZonesState>,
    val incentiveNearbyZone: Observable<NearbyZoneResult>
)
