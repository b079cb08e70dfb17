/*
 * Whether the fleet overlay shows; when enabled it holds the current fleet, all fleets and a
 * fallback system bounding box.
 */
package com.quavedor.feature.map

import com.mapbox.geojson.BoundingBox
import app.payment.viewmodel.Fleet

sealed class FleetOverlayState {
    data object Disabled : FleetOverlayState()
    data class Enabled(
        val currentFleet: Fleet,
        val allFleets: List<Fleet>,
        val backupRentalSystemBoundingBox: BoundingBox,
    ) : FleetOverlayState()
}
