/*
 * Geometry checks of a point against a Polygon, done with Turf.
 */
package app.map.style

import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfClassification
import com.mapbox.turf.TurfJoins
import com.mapbox.turf.TurfMeasurement

/**
 * Gives the distance in meters to the nearest outer-ring vertex, not edge, or Double.MAX_VALUE
 * when there is no outer ring.
 */
fun Polygon.distanceToOuterRing(point: Point) = with(outer()?.coordinates()) {
    if (this != null) {
        TurfMeasurement.distance(TurfClassification.nearestPoint(point, this), point, "meters")
    } else {
        Double.MAX_VALUE
    }
}

fun Polygon.containsPoint(point: Point) = TurfJoins.inside(point, this)
