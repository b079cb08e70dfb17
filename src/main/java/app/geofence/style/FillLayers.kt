/*
 * Builds a Mapbox fill layer whose color and zoom-driven opacity from FillOpacity both animate
 * over the given duration.
 */
package app.geofence.style

import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import org.threeten.bp.Duration

internal fun createFillLayer(
    layerId: String,
    sourceId: String,
    fillColor: Int,
    transitionDuration: Duration,
): FillLayer = fillLayer(layerId, sourceId) {
    fillColor(fillColor)
    fillColorTransition { duration(transitionDuration.toMillis()) }
    fillOpacity(FillOpacity.opacityExpression)
    fillOpacityTransition { duration(transitionDuration.toMillis()) }

    // The minimum zoom equals the zoom where the opacity expression reaches 0, so hiding the layer
    // below it removes nothing visible.
    FillOpacity.fadeMode.fadeStartFromParent.also { minZoom(it) }
}
