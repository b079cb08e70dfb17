/*
 * Lookup helpers over rental system lists: the nearest by center distance, or the first whose
 * bounding box holds a point.
 */
package app.di.booking

import app.extensions.distanceMeters
import app.map.style.containsPoint
import com.quavedor.data.configuration.model.RentalSystem
import com.mapbox.geojson.Point

/**
 * Throws IllegalStateException on an empty list.
 */
fun List<RentalSystem>.closest(reference: Point): RentalSystem {
    return minWithOrNull(compareBy { it.centerPoint.distanceMeters(reference) })
        ?: error("RentalSystems systems were empty")
}

/**
 * Returns null if no box contains the point; overlapping boxes resolve to list order.
 */
fun List<RentalSystem>.systemContaining(reference: Point) =
    find { system -> system.boundingBox.containsPoint(reference) }
