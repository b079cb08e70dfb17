/*
 * Flat 2D vector in degree units, with x as the longitude difference and y as the latitude
 * difference, built from two points for the dot products used in segment projection.
 */
package app.extensions

import com.mapbox.geojson.Point
import app.map.style.latitude
import app.map.style.longitude

internal data class Vector(
    val x: Double,
    val y: Double
) {
    constructor(from: Point, to: Point) : this((to.longitude - from.longitude), (to.latitude - from.latitude))

    fun dot(other: Vector): Double = x * other.x + y * other.y
}
