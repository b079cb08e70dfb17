package app.incentive.map

import ru.q_2

/**
 * Holds the selected vehicle's zones and, separately, its nearest-zone result.
 */
data class ZoneIncentiveData(
    val incentiveZonesState: q_2<ZonesState>,
    val incentiveNearbyZone: q_2<NearbyZoneResult>
)
