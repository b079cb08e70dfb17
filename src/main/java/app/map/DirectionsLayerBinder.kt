/*
 * Creates one GeoJSON source, registers it with a map style together with the route line layers
 * from RouteLayersProvider, and stacks those layers above the rental systems geofence layer.
 * Callers feed route data through getSource and address the layers through getLayerIds.
 */
package app.map

import app.map.style.addLayersAbove
import app.map.style.createSource
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

class DirectionsLayerBinder(
    private val walkingLayersProvider: RouteLayersProvider,
) : MapLayer {
    private val source: GeoJsonSource = createSource(SOURCE_ID)

    fun getSource(): GeoJsonSource = source

    override fun addToStyle(style: Style) {
        // The source is added first so the layers that name SOURCE_ID have it to draw from.
        style.addSource(source)
        val layers = walkingLayersProvider.getLayers(LAYER_ID, SOURCE_ID)
        // directions layers are placed above the rental systems layer
        style.addLayersAbove(RentalSystemsMapLayer.getGeofenceId(), layers)
    }

    fun getLayerIds() = walkingLayersProvider.getLayerIds(LAYER_ID)

    companion object {
        private const val SOURCE_ID = "map-directions-source"
        private const val LAYER_ID = "map-directions-layer"
    }
}
