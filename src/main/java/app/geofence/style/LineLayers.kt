/*
 * Builds a Mapbox line layer whose color and zoom-driven opacity from LineOpacity both animate
 * over the given duration, with its width read from a dimension resource.
 */
package app.geofence.style

import android.content.Context
import app.di.DimensionResourceIds
import app.extensions.resolveDimension
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import org.threeten.bp.Duration

internal fun createLineLayer(
    context: Context,
    layerId: String,
    sourceId: String,
    lineColor: Int,
    transitionDuration: Duration,
): LineLayer = lineLayer(layerId, sourceId) {

    lineColor(lineColor)
    lineColorTransition { duration(transitionDuration.toMillis()) }
    lineOpacity(LineOpacity.opacityExpression)
    lineOpacityTransition { duration(transitionDuration.toMillis()) }

    lineWidth(
        context.resources.resolveDimension(DimensionResourceIds.system_range_line_width)
    )

    // The minimum zoom matches the zoom where opacity is 0, so nothing visible is cut off below
    // it.
    LineOpacity.fadeMode.fadeStartFromParent.also { minZoom(it) }
}
