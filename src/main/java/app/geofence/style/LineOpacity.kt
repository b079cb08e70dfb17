package app.geofence.style

import app.map.ZoomLevel
import com.mapbox.maps.extension.style.expressions.generated.Expression

/**
 * Configuration for line layer opacity expressions.
 */
internal object LineOpacity {
    /**
     * The zoom level at which line layers start to fade in.
     * Currently set to SYSTEM zoom level, meaning line layers are invisible below this zoom.
     */
    val fadeMode: ZoomLevel = ZoomLevel.SYSTEM

    /**
     * The opacity expression that creates the zoom-dependent fade effect.
     *
     * This expression interpolates linearly based on zoom level, from fully transparent
     * (opacity = 0.0) at the fade start of [fadeMode] to fully opaque (opacity = 1.0)
     * at its fade end.
     */
    val opacityExpression = Expression.interpolate {
        // Same curve as the fill opacity; if one fade level changes and the other doesn't, lines
        // and fills appear at different zooms.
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
