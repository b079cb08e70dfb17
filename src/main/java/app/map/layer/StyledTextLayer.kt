/*
 * Builds a label symbol layer and can first take properties from an existing symbol layer. It then
 * sets the zoom limits, the text source, the offset and the overlap from a LabelStyle.
 */
package app.map.layer

import app.map.style.copySymbolLayerProperties
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer

fun styledTextLayer(
    layerId: String,
    sourceId: String,
    layer: SymbolLayer?,
    style: LabelStyle
) : SymbolLayer = symbolLayer(layerId, sourceId) {
    // When layer is null nothing is copied, and only the settings below apply.
    layer?.let { copySymbolLayerProperties(it) }

    val zoomLevel = style.zoomLevel

    // Visibility starts half a zoom step before the fade-in begins and ends where the fade to the
    // child level finishes.
    minZoom(zoomLevel.fadeStartFromParent - 0.5)
    maxZoom(zoomLevel.fadeEndToChild)

    textField(get(style.textParam))
    // Text drops from 1 to 2 units below the anchor across the level's range.
    textTranslate(interpolate {
        linear()
        zoom()
        stop(zoomLevel.range.start) {
            literal(listOf(0.0, 1.0))
        }
        stop(zoomLevel.range.endInclusive) {
            literal(listOf(0.0, 2.0))
        }
    })

    textAllowOverlap(style.allowOverlap)
}
