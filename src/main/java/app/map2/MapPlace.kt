/*
 * Contract for a named, described place with a numeric id and a map Point.
 */
package app.map2

import com.mapbox.geojson.Point

interface MapPlace {
    val id: Long
    val name: String
    val description: String
    val position: Point
}
