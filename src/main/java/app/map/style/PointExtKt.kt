/*
 * Adds Kotlin property accessors on Point that delegate to its coordinate getters.
 */
package app.map.style

import com.mapbox.geojson.Point

val Point.longitude get() = longitude()
val Point.latitude get() = latitude()
val Point.altitude get() = altitude()
val Point.lat get() = latitude()
val Point.lng get() = longitude()
