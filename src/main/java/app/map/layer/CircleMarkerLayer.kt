/*
 * Builds a Mapbox circle layer that draws a blurred disc under each feature, coloured from its
 * marker_mode property. The disc fades in and grows while the camera zooms across the level's
 * fade-from-parent span.
 */
package app.map.layer

import android.content.Context
import app.extensions.getColorCompat
import app.extensions.getThemeColor
import app.map.ZoomLevel
import app.map.style.addStop
import app.resources2.AttrRes
import app.resources2.ColorRes
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.circleLayer

fun circleMarkerLayer(
    layerId: String,
    sourceId: String,
    context: Context,
    zoomLevel: ZoomLevel = ZoomLevel.STREET
) : CircleLayer = circleLayer(layerId, sourceId) {

    // Opacity rises linearly from 0 at fadeStartFromParent to 1 at fadeEndFromParent, so a zoom
    // halfway between the two gives 0.5.
    circleOpacity(interpolate {
        linear()
        zoom()
        addStop(zoomLevel.fadeStartFromParent, 0.0)
        addStop(zoomLevel.fadeEndFromParent, 1.0)
    })
    // Radius follows the same zoom span from 16 to 32, so halfway it is 24.
    circleRadius(interpolate {
        linear()
        zoom()
        addStop(zoomLevel.fadeStartFromParent, 16.0)
        addStop(zoomLevel.fadeEndFromParent, 32.0)
    })
    circleBlur(0.8)

    // Color by marker mode; unmatched modes fall back to transparent
    circleColor(match {
        get("marker_mode")
        // Normal also maps to transparent, so only Incentive features get a visible disc.
        stop {
            literal("Normal")
            color(context.getColorCompat(ColorRes.transparent))
        }
        stop {
            literal("Incentive")
            color(context.getThemeColor(AttrRes.colorMapMarkerIncentiveBackground))
        }
        color(context.getColorCompat(ColorRes.transparent))
    })

    // Below fadeStartFromParent the layer is not drawn, which matches the zero opacity at that
    // stop.
    minZoom(zoomLevel.fadeStartFromParent)
}
