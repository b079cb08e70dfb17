/*
 * Builds the Mapbox symbol layer for a selected vehicle. SelectedLayerConfig sets each icon
 * property, and its nested SelectedSizeInterpolation scales the icon with zoom. Both read the same
 * fixed ZoomLevel.SYSTEM, so the layer becomes visible at the zoom where the size ramp starts.
 */
package app.map.layer

import app.map.ZoomLevel
import app.map.style.addStop
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

fun selectedVehicleLayer(
    layerId: String,
    sourceId: String,
) = symbolLayer(layerId, sourceId, SelectedLayerConfig)

private object SelectedLayerConfig : (SymbolLayerDsl) -> Unit {
    private val zoomLevel = ZoomLevel.SYSTEM
    override fun invoke(dsl: SymbolLayerDsl): Unit = with(dsl) {
        iconAllowOverlap(true)

        // The image name comes from each feature's vehicle-selected-image property, not from a
        // fixed icon.
        iconImage(get("vehicle-selected-image"))

        iconSize(
            interpolate(
                SelectedSizeInterpolation,
            ),
        )

        iconTranslate(
            listOf(0.0, 3.0)//value[0] is the horizontal offset (positive = right), value[1] the vertical offset (positive = down)
        )
        iconAnchor(IconAnchor.BOTTOM)//offset origin icon from its center to its bottom

        // Below this zoom the layer is hidden. There is no opacity fade, so the icon first appears
        // here at half size.
        minZoom(zoomLevel.fadeStartFromParent)
    }

    private object SelectedSizeInterpolation : (Expression.InterpolatorBuilder) -> Unit {
        override fun invoke(builder: Expression.InterpolatorBuilder) {
            builder.linear()
            builder.zoom()

            // The size is linear between the stops and clamped outside them, so halfway between
            // the two zooms it is 0.75.
            builder.addStop(zoomLevel.fadeStartFromParent, 0.5)
            builder.addStop(zoomLevel.fadeEndFromParent, 1.0)
        }
    }
}
