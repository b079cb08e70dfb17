/*
 * Builds the WORLD-level symbol layer that shows each feature's system-image icon. The icon grows
 * as zoom rises and fades out toward the child level.
 */
package app.map.layer

import app.map.ZoomLevel
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer

fun systemImageLayer(layerId: String, sourceId: String) : SymbolLayer =
    symbolLayer(layerId, sourceId) {
        val zoomLevel = ZoomLevel.WORLD
        iconImage(get("system-image"))
        // Size goes from 0.5 at range.start to 1.0 at fadeEndToChild, so halfway gives 0.75.
        iconSize(interpolate {
            linear()
            zoom()
            stop {
                literal(zoomLevel.range.start)
                literal(0.5)
            }
            stop {
                literal(zoomLevel.fadeEndToChild)
                literal(1.0)
            }
        })
        // The icon stays fully opaque up to fadeStartToChild, then fades to 0 at fadeEndToChild.
        iconOpacity(interpolate {
            linear()
            zoom()
            stop {
                literal(zoomLevel.fadeStartToChild)
                literal(1.0)
            }
            stop {
                literal(zoomLevel.fadeEndToChild)
                literal(0.0)
            }
        })

        iconAllowOverlap(true)
        // The layer stops at the zoom where its icons reach zero opacity.
        maxZoom(zoomLevel.fadeEndToChild)
    }
