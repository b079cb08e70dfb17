package app.geofence.style

import app.map.ZoomLevel
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate

/**
 * Configuration for fill layer opacity expressions.
 */
internal object FillOpacity {
    /**
     * The zoom level at which fill layers start to fade in.
     * Currently set to SYSTEM zoom level, meaning fill layers are invisible below this zoom.
     */
    val fadeMode: ZoomLevel = ZoomLevel.SYSTEM

    /**
     * The opacity expression that creates the zoom-dependent fade effect.
     *
     * This expression interpolates linearly based on zoom level, from fully transparent
     * (opacity = 0.0) at the fade start of [fadeMode] to fully opaque (opacity = 1.0)
     * at its fade end.
     */
    val opacityExpression = interpolate {
        // Linear over zoom: halfway between fade start and fade end gives opacity 0.5. Stops must
        // rise in zoom order, so fade start has to be below fade end.
        linear()
        zoom()
        stop {
            literal(fadeMode.fadeStartFromParent)
            literal(0.0)
        }
        stop {
            literal(fadeMode.fadeEndFromParent)
            literal(1.0)
        }
    }
}
