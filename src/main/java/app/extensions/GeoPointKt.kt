/*
 * Geometry helpers for map points. Projection onto a segment treats longitude and latitude as flat
 * x and y, builds Vectors, and interpolates along the segment with a clamped lerp. Distances come
 * from Turf in meters and feed both the bounding box around a point and the location accuracy
 * check.
 */
package app.extensions

import android.location.Location
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import app.map.style.altitude
import app.map.style.latitude
import app.map.style.longitude
import com.mapbox.turf.TurfMeasurement

internal fun Point.projectOntoSegment(
    a: Point,
    b: Point
): Point {
    // Equal ends would make ab.dot(ab) zero and divide by it.
    if (a == b) return a
    val ab = Vector(a, b)
    val ap = Vector(a, this)
    // k is the position of the foot of the perpendicular along the segment: a=(0,0), b=(2,0),
    // point (1,5) give 2/4=0.5 and result (1,0). Points past the ends clamp to a or b in lerp.
    val k = ab.dot(ap) / ab.dot(ab)
    return a.interpolate(b, k)
}

internal fun Point.boundingBoxAround(radiusMeters: Double): BoundingBox {
    // One degree of longitude is measured at this point's latitude.
    val oneDegreeBearingPoint = Point.fromLngLat(longitude + 1, latitude, altitude)
    val oneDegreeMeters = distanceMeters(oneDegreeBearingPoint)
    // The box extends radiusMeters each way from the center.
    // For example, 1000 m with 70000 m per degree gives about 0.01429 degrees each side.
    val offsetDegrees = radiusMeters / oneDegreeMeters
    val southwest = Point.fromLngLat(longitude - offsetDegrees, latitude - offsetDegrees)
    val northeast = Point.fromLngLat(longitude + offsetDegrees, latitude + offsetDegrees)
    return BoundingBox.fromPoints(southwest, northeast)
}

internal fun Location.isWithinAccuracy(
    point: Point,
    withinAccuracyClampedTo: ClosedRange<Float>
) = toPoint().distanceMeters(point) <= withinAccuracyClampedTo.clampToRange(accuracy)

internal fun Point.distanceMeters(point: Point): Double =
    TurfMeasurement.distance(this, point, "meters")

private fun lerp(start: Double, end: Double, ratio: Double): Double {
    // Throws IllegalArgumentException on NaN, which clamping would otherwise pass through.
    require(!ratio.isNaN()) { "Ratio can't be NaN" }
    // A ratio of 1.5 becomes 1.0 and returns end, and -0.2 returns start.
    val clampedRatio = minOf(maxOf(ratio, 0.0), 1.0)
    return start + (end - start) * clampedRatio
}

internal fun Point.interpolate(other: Point, ratio: Double): Point =
    if (hasAltitude() && other.hasAltitude()) {
        Point.fromLngLat(
            lerp(longitude, other.longitude, ratio),
            lerp(latitude, other.latitude, ratio),
            lerp(altitude, other.altitude, ratio)
        )
    } else {
        Point.fromLngLat(
            lerp(longitude, other.longitude, ratio),
            lerp(latitude, other.latitude, ratio)
        )
    }

internal fun Location.toPoint(): Point =
    if (hasAltitude()) {
        Point.fromLngLat(longitude, latitude, altitude)
    } else {
        Point.fromLngLat(longitude, latitude)
    }
