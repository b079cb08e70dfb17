// Stands in for the Mapbox Directions API (which the app's directions.DirectionsRouteFetcher calls through the served
// mapbox-sdk-services client): GET <base>/directions/v5/{user}/{profile}/{coordinates}. The route is computed from
// the request's coordinates: along the streets of a grid (first east-west, then north-south), at walking pace.
package stubs.backend

import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object DirectionsPaths {

    /** Walking pace in metres a second. */
    const val WALKING_SPEED = 1.4

    val table = listOf(Route("GET", "directions", "v5/{user}/{profile}/{coordinates}", Access.PUBLIC) { call -> route(call) })

    private fun route(call: Call): Reply {
        val token = call.query("access_token").orEmpty()
        if (token.isBlank()) return Reply(401, obj("message" to "Not Authorized - No Token"))
        // Every profile gets the same grid route at walking pace, whereas the Mapbox API follows
        // real roads at each profile's speed and also accepts driving-traffic, refused here.
        if (call.path("profile") !in setOf("walking", "cycling", "driving")) return invalid("Profile not found")
        val stops = call.path("coordinates").removeSuffix(".json").split(';').map { pair ->
            val (lng, lat) = pair.split(',').map { it.toDoubleOrNull() ?: return invalid("Coordinate is invalid: $pair") }
            if (lng !in -180.0..180.0 || lat !in -90.0..90.0) return invalid("Coordinate is invalid: $pair")
            Point.fromLngLat(lng, lat)
        }
        if (stops.size < 2) return invalid("At least two coordinates must be given")
        val path = ArrayList<Point>().apply { add(stops.first()) }
        val legs = stops.zipWithNext().map { (from, to) ->
            val corner = Point.fromLngLat(to.longitude(), from.latitude())
            val leg = listOf(from, corner, to).zipWithNext().sumOf { (a, b) -> meters(a, b) }
            path += listOf(corner, to)
            leg
        }
        // Unlike the Mapbox API, whose default is precision-5 polyline, no geometries parameter
        // gives precision 6, and geojson still gets a polyline string.
        val precision = if (call.query("geometries") == "polyline") 5 else 6
        val distance = legs.sum()
        val duration = distance / WALKING_SPEED
        val route = obj(
            "geometry" to PolylineUtils.encode(path.distinct(), precision),
            "legs" to legs.map { obj("summary" to "", "distance" to it, "duration" to it / WALKING_SPEED, "weight" to it / WALKING_SPEED, "steps" to emptyList<Any>()) },
            "weight_name" to "pedestrian", "weight" to duration, "duration" to duration, "distance" to distance,
        )
        return ok(obj(
            "code" to "Ok", "uuid" to call.state.nextId("route-"), "routes" to listOf(route),
            "waypoints" to stops.map { obj("name" to "", "location" to listOf(it.longitude(), it.latitude())) },
        ))
    }

    private fun invalid(message: String) = Reply(422, obj("code" to "InvalidInput", "message" to message))

    /** Great-circle distance (haversine, mean earth radius). */
    private fun meters(a: Point, b: Point): Double {
        val dLat = Math.toRadians(b.latitude() - a.latitude())
        val dLng = Math.toRadians(b.longitude() - a.longitude())
        val h = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(a.latitude())) * cos(Math.toRadians(b.latitude())) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * 6_371_008.8 * asin(sqrt(h))
    }
}
