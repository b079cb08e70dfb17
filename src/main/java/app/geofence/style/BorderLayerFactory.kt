/*
 * Builds a Mapbox line layer that draws a border for the given source in the given color int, with
 * color and opacity changes animated over transitionDuration. Opacity follows the shared zoom fade
 * in OpacityExpressions, and the layer is hidden below ZoomLevel.SYSTEM.fadeStartFromParent.
 */
package app.geofence.style

import android.content.Context
import app.di.DimensionResourceIds
import app.extensions.resolveDimension
import app.map.ZoomLevel
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import org.threeten.bp.Duration

internal fun createBorderLayer(
    context: Context,
    layerId: String,
    sourceId: String,
    color: Int,
    transitionDuration: Duration,
): LineLayer = lineLayer(layerId, sourceId) {
    val zoomLevel = ZoomLevel.SYSTEM
    lineColor(color)
    lineColorTransition {
        duration(transitionDuration.toMillis())
    }
    // minZoom below equals this expression's first stop, where opacity is 0, so the border appears
    // fully transparent and fades in as zoom grows.
    lineOpacity(OpacityExpressions.fadeOpacity)
    lineOpacityTransition {
        duration(transitionDuration.toMillis())
    }
    // Width and sideways offset come from dimension resources, so they follow the device's
    // resources, not fixed numbers.
    lineWidth(context.resources.resolveDimension(DimensionResourceIds.system_range_border_line_width))
    lineOffset(context.resources.resolveDimension(DimensionResourceIds.system_range_border_line_offset))
    minZoom(zoomLevel.fadeStartFromParent)
}
