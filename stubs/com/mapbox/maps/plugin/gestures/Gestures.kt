// Stand-in for Mapbox Maps SDK gestures plugin (not served here): keeps the map click listeners it is
// given; the stand-in view handles no touches.
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

class GesturesPlugin internal constructor() {
    val mapClickListeners: MutableList<OnMapClickListener> = java.util.concurrent.CopyOnWriteArrayList()
}

val MapboxMap.gestures: GesturesPlugin get() = getOrCreatePlugin("gestures") { GesturesPlugin() }

fun MapboxMap.addOnMapClickListener(listener: OnMapClickListener) {
    gestures.mapClickListeners += listener
}

fun MapboxMap.removeOnMapClickListener(listener: OnMapClickListener) {
    gestures.mapClickListeners -= listener
}
