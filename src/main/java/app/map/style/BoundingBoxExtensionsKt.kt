/*
 * Geometry helpers for Mapbox bounding boxes: inclusive containment tests on each axis, and
 * growing a box by another box or by points. Growing works by passing all corner points to Turf's
 * bbox, whose west, south, east, north array is turned back into a BoundingBox.
 */
package app.map.style

import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement

fun BoundingBox.containsPoint(point: Point) =
    containsLatitude(point.latitude()) && containsLongitude(point.longitude())

fun BoundingBox.containsLatitude(latitude: Double): Boolean =
    latitude <= north() && latitude >= south()

fun BoundingBox.containsLongitude(longitude: Double): Boolean =
    longitude <= east() && longitude >= west()

fun BoundingBox.union(other: BoundingBox) = TurfMeasurement.bbox(
    MultiPoint.fromLngLats(
        listOf(
            northeastPoint,
            southwestPoint,
            other.northeastPoint,
            other.southwestPoint
        )
    )
)!!
    .toBoundingBox()

fun BoundingBox.extendWithPoints(points: List<Point>) = TurfMeasurement.bbox(
    MultiPoint.fromLngLats(
        buildList(points.size + 2) {
            addAll(points)
            add(northeastPoint)
            add(southwestPoint)
        }
    )
)!!
    .toBoundingBox()

val BoundingBox.northeastPoint: Point get() = northeast()
val BoundingBox.southwestPoint: Point get() = southwest()

/**
 * Expects at least four values in west, south, east, north order, as Turf's bbox returns.
 */
fun DoubleArray.toBoundingBox(): BoundingBox = BoundingBox.fromLngLats(
    get(0),
    get(1),
    get(2),
    get(3)
)
