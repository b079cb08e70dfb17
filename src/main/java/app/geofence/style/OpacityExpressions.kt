/*
 * Holds a zoom-driven opacity expression shared by map layers, rising linearly from 0 at the
 * SYSTEM level's fadeStartFromParent zoom to 1 at its fadeEndFromParent zoom.
 */
package app.geofence.style

import app.map.ZoomLevel
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.expressions.generated.Expression

internal object OpacityExpressions {
    val system = ZoomLevel.SYSTEM

    /**
     * Mapbox needs stop inputs in ascending order, so fadeStartFromParent must stay below
     * fadeEndFromParent; outside the stops the value clamps to 0 or 1, and halfway between them it
     * is 0.5.
     */
    val fadeOpacity: Expression = interpolate {
        linear()
        zoom()
        // Parent level: invisible
        stop {
            literal(system.fadeStartFromParent)
            literal(0.0)
        }
        // Target level: fully visible
        stop {
            literal(system.fadeEndFromParent)
            literal(1.0)
        }
    }
}
