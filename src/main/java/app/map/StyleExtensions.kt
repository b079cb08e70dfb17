package app.map

import com.mapbox.maps.CameraState
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayerAs

/**
 * Converts the camera's raw zoom into a ZoomLevel.
 */
internal fun CameraState.toZoomLevel() = ZoomLevel.forZoom(zoom)

/**
 * The system label layer of the style, or null if it is missing or not a symbol layer
 */
internal fun Style.findSystemLabelLayer(): SymbolLayer? {
  return getLayerAs<SymbolLayer>("ef-system-label")
}

/**
 * Returns the first layer in style order that matches either id, or null if neither exists.
 */
internal fun Style.findRoadOrWaterwayLabel() = styleLayers.firstOrNull {
  it.id == "waterway-label" || it.id == "road-label"
}
