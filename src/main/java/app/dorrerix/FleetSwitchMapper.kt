package app.dorrerix

import com.quavedor.feature.map.FleetOverlayState
import com.quavedor.feature.map.dorrerix.FleetSwitchState

/**
 * @return A [FleetSwitchSheet] which can be used to display a list of available fleets to
 *         switch to on the map.
 */
fun FleetSwitchSheet.Companion.toDorreRix(
    switchState: FleetOverlayState.Enabled
): FleetSwitchSheet {
    // Only the fleet whose id equals currentFleet.id is marked selected. If no id matches, no row
    // starts checked.
    val fleetList = switchState.allFleets.map { availableFleet ->
        FleetSwitchState(
            id = availableFleet.id,
            private = availableFleet.private,
            name = availableFleet.name,
            isSelected = switchState.currentFleet.id == availableFleet.id,
            // Fall back to the state's bounding box when the fleet has none.
            boundingBox = availableFleet.boundingBox ?: switchState.backupRentalSystemBoundingBox
        )
    }
    return newInstance(fleetList)
}
