/*
 * Renders incoming MapControllerData onto the fragment's map through the controller. It fetches
 * the MapboxMap from the view binding again on every call.
 */
package com.quavedor.feature.map

import app.map.MapController
import app.melroro.MapControllerData

class MapReadyCallback(
    private val controller: MapController,
    private val fragment: MainMapFragment
) : (MapControllerData) -> Unit {

    override fun invoke(mapData: MapControllerData) {
        applyStyle(mapData)
    }

    private fun applyStyle(mapData: MapControllerData) {
        val mapView  = fragment.bindingOf().mapView.getMapboxMap()
        controller.render(
            state = mapData,
            mapboxMap = mapView
        )
    }
}
