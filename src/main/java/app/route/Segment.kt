/*
 * A straight piece of a route between two points, with its length.
 */
package app.route

import com.mapbox.geojson.Point

data class Segment(
    val start: Point,
    val end: Point,
    val length: Double
)
