/*
 * The zone-list state for the selected vehicle: its zones, none, or still loading.
 */
package app.incentive.map

import app.vehicle.IncentiveZone

sealed class ZonesState {
    data class Loaded(val zones: List<IncentiveZone>) : ZonesState()
    data object Empty : ZonesState()
    data object Loading : ZonesState()
}
