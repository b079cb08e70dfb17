package app.route

import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import app.extensions.distanceMeters
import app.extensions.interpolate

/**
 * Fewer than two points give no segments and zero length, which sliceRoute turns into an empty
 * list.
 */
fun List<Point>.toSegments(): RouteSegments {
    if (size < 2) return RouteSegments(emptyList(), 0.0)
    // Pairs each point with its successor: n points give n - 1 segments.
    val segments = zip(drop(1)).map {
        Segment(it.first, it.second, it.first.distanceMeters(it.second))
    }
    val sumOfLengths = segments.sumOf { it.length }
    return RouteSegments(segments, sumOfLengths)
}

fun List<Point>.toLineString(): LineString = LineString.fromLngLats(this)

fun LineString.toPoints(): List<Point> = this.coordinates()

/**
 * Returns a partial route by slicing the original [RouteSegments]
 *
 * @param [ratio] should be a number between 0..1, if it's larger than 1, then full route will be returned
 *
 * [ratio] defines what part of route should be sliced, for example, value of 0.33 will return first third of route
 * value of 0.9 will return first 9 tenths of route and so on. [ratio] value of 1 will return full route
 */
fun RouteSegments.sliceRoute(ratio: Double): List<Point> {
    require(ratio >= 0.0) { "Ratio must not be negative, was $ratio" }
    // A zero ratio or no segments gives an empty list, not a single start point.
    if (ratio == 0.0 || segmentsWithLengths.isEmpty()) return emptyList()

    // Example: total 300 m and ratio 0.5 give 150 m; with segments of 100 m and 200 m, the second
    // is cut a quarter of the way along.
    var availableDistance = totalLength * minOf(ratio, 1.0)
    val result = mutableListOf(segmentsWithLengths.first().start)
    for (segment in this.segmentsWithLengths) {
        // Strictly greater, so a distance that lands exactly on a segment end is handled by
        // interpolation at fraction 1.0.
        if (availableDistance > segment.length) {
            result.add(segment.end)
            availableDistance -= segment.length
        } else {
            // A zero-length segment would divide by zero, so its end point is used instead.
            val partPoint = if (segment.length != 0.0) {
                segment.start.interpolate(segment.end, availableDistance / segment.length)
            } else {
                segment.end
            }
            result.add(partPoint)
            break
        }
    }
    return result
}
