/*
 * Builds a symbol layer that pins the incentive_bubble image by its bottom edge to each feature
 * and draws it even where it overlaps other symbols.
 */
package app.map.layer

import app.map.ZoomLevel
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.IconTranslateAnchor

fun incentiveBubbleLayer(
    layerId: String,
    sourceId: String,
    zoomLevel: ZoomLevel = ZoomLevel.STREET
) : SymbolLayer = symbolLayer(layerId, sourceId) {
    iconImage("incentive_bubble")

    iconAnchor(IconAnchor.BOTTOM)
    iconAllowOverlap(true)

    // The offset moves from 3 pixels down to 3 pixels up across the fade-from-parent span, so the
    // bubble rises as it appears.
    iconTranslate(interpolate {
        linear()
        zoom()
        stop(zoomLevel.fadeStartFromParent.toDouble()) {
            literal(listOf(0f, 3f))
        }
        stop(zoomLevel.fadeEndFromParent.toDouble()) {
            literal(listOf(0f, -3f))
        }
    })
    // With a MAP anchor the offset turns with the map rather than the screen.
    iconTranslateAnchor(IconTranslateAnchor.MAP)

    minZoom(zoomLevel.fadeStartFromParent)
}
