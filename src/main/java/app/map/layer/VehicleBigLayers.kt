/*
 * Builds the symbol layer for the large vehicle icon, which fades in and grows across one zoom
 * window taken from the given ZoomLevel. Each interpolation class holds that ZoomLevel and fills
 * the builder passed to interpolate, so both ramps share the same start and end zooms.
 */
package app.map.layer

import app.map.ZoomLevel
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.symbolLayer

fun bigVehicleLayer(
    layerId: String,
    sourceId: String,
    zoomLevel: ZoomLevel = ZoomLevel.STREET,
) = symbolLayer(layerId, sourceId) {
    iconImage(get("vehicle-big-image"))

    iconOpacity(
        interpolate(BigLayerConfig.IconOpacityInterpolation(zoomLevel)),
    )

    iconSize(
        interpolate(BigLayerConfig.IconSizeInterpolation(zoomLevel)),
    )

    iconAllowOverlap(true)

    minZoom(zoomLevel.fadeStartFromParent)
}

private object BigLayerConfig {

    class IconOpacityInterpolation(
        private val zoomLevel: ZoomLevel,
    ) : (Expression.InterpolatorBuilder) -> Unit {
        override fun invoke(builder: Expression.InterpolatorBuilder) {
            builder.linear()
            builder.zoom()

            // At the layer's minimum zoom the icon is fully transparent, so it shows up gradually
            // rather than popping in. At the midpoint zoom its opacity is 0.5.
            builder.stop(zoomLevel.fadeStartFromParent) {
                literal(0.0)
            }
            builder.stop(zoomLevel.fadeEndFromParent) {
                literal(1.0)
            }
        }
    }

    class IconSizeInterpolation(
        private val zoomLevel: ZoomLevel,
    ) : (Expression.InterpolatorBuilder) -> Unit {
        override fun invoke(builder: Expression.InterpolatorBuilder) {
            builder.linear()
            builder.zoom()

            builder.stop(zoomLevel.fadeStartFromParent) {
                literal(0.5)
            }
            builder.stop(zoomLevel.fadeEndFromParent) {
                literal(1.0)
            }
        }
    }
}
