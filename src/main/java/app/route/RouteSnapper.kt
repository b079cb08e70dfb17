/*
 * Snaps a position onto a stored route and returns the part of the route still ahead of it. It
 * returns null when the position is farther than thresholdMeters from the route.
 * findClosestSegment projects the position onto each consecutive pair of points and keeps the
 * nearest projection, along with the index of that segment's end point.
 */
package app.route

import com.mapbox.geojson.Point
import app.extensions.distanceMeters
import app.extensions.projectOntoSegment

class RouteSnapper(
    private val route: List<Point>,
    private val thresholdMeters: Double = 50.0
) {

    /**
     * If [origin] is close to a segment of current [route],
     * it returns old route remaining after [origin]
     */
    fun remainingRouteFrom(origin: Point): List<Point>? {
        return when {
            route.isEmpty() -> null
            route.size == 1 -> {
                if (route.first().distanceMeters(origin) <= thresholdMeters) {
                    route
                } else null
            }
            else -> {
                val closest = route.findClosestSegment(origin)
                if (closest.distance <= thresholdMeters) {
                    // For a route A, B, C where the origin projects onto B–C within the threshold,
                    // the result is [projection, C].
                    listOf(closest.closestPoint) + route.subList(closest.index, route.size)
                } else {
                    null
                }
            }
        }
    }

    /**
     * Needs at least two points, otherwise closestPoint is never assigned; because of `<=`, a
     * later segment wins when distances tie.
     */
    private fun List<Point>.findClosestSegment(point: Point): StartSegmentRating {
        var closestDistance = Double.MAX_VALUE
        lateinit var closestPoint: Point
        var endPointIndex = -1

        lateinit var lastForEachLatLng: Point
        forEachIndexed { index, currentPoint ->
            if (index > 0) {
                val pointOnSegment = point.projectOntoSegment(lastForEachLatLng, currentPoint)
                val distanceToOriginalPoint = pointOnSegment.distanceMeters(point)
                if (distanceToOriginalPoint <= closestDistance) {
                    closestDistance = distanceToOriginalPoint
                    closestPoint = pointOnSegment
                    endPointIndex = index
                }
            }
            lastForEachLatLng = currentPoint
        }

        return StartSegmentRating(endPointIndex, closestPoint, closestDistance)
    }

    data class StartSegmentRating(val index: Int, val closestPoint: Point, val distance: Double)
}
