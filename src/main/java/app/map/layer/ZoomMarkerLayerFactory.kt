/*
 * Builds a hub-marker symbol layer whose icon and count label grow and fade in as the map zooms
 * in. Every zoom-driven value is interpolated linearly between bounds from a ZoomFadeBounds made
 * from the system zoom level and -0.5. Icon and text colour follow "marker_mode" in the same way
 * as the bubble layer.
 */
package app.map.layer

import android.content.Context
import app.extensions.getThemeColor
import app.map.ZoomFadeBounds
import app.map.ZoomLevel
import app.map.marker.MapMarkers
import app.resources2.AttrRes
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer

fun createZoomLayer(layerId: String, sourceId: String, context: Context): SymbolLayer = symbolLayer(layerId, sourceId) {
    val zoomFadeBounds = ZoomFadeBounds(ZoomLevel.SYSTEM, -0.5)
    iconImage(
        match {
            get("marker_mode")
            stop {
                literal("Incentive")
                literal(MapMarkers.hubMarkerIncentive.name)
            }
            literal(MapMarkers.hubMarker.name)
        }
    )
    // Size rises from 0.30 to 1.0 between childFadeStart and childFadeEnd; halfway between them it
    // is 0.65, and outside that range it holds the nearer end value.
    iconSize(
        interpolate {
            linear()
            zoom()
            stop {
                literal(zoomFadeBounds.childFadeStart)
                literal(0.30)
            }
            stop {
                literal(zoomFadeBounds.childFadeEnd)
                literal(1.0)
            }
        }
    )
    // Opacity uses the parent bounds, not the child ones: it is 0 at parentFadeStart and 1 from
    // parentFadeEnd upward.
    iconOpacity(
        interpolate {
            linear()
            zoom()
            stop {
                literal(zoomFadeBounds.parentFadeStart)
                literal(0.0)
            }
            stop {
                literal(zoomFadeBounds.parentFadeEnd)
                literal(1.0)
            }
        }
    )
    iconAllowOverlap(true)
    textField(get("vehicles_count"))
    // The label is 0 in size at childFadeStart, so no count shows until the zoom passes it;
    // halfway to childFadeEnd it is 7.5.
    textSize(
        interpolate {
            linear()
            zoom()
            stop {
                literal(zoomFadeBounds.childFadeStart)
                literal(0L)
            }
            stop {
                literal(zoomFadeBounds.childFadeEnd)
                literal(15L)
            }
        }
    )
    textColor(
        match {
            get("marker_mode")
            stop {
                literal("Incentive")
                color(context.getThemeColor(AttrRes.colorMapHubMarkerIncentiveIcon))
            }
            color(context.getThemeColor(AttrRes.colorMapHubMarkerIcon))
        }
    )
    textFont(listOf("Open Sans Bold", "Arial Unicode MS Bold"))
    textAllowOverlap(true)
    // Matches the zoom where opacity starts at 0, so the layer appears exactly where its fade-in
    // begins.
    minZoom(zoomFadeBounds.parentFadeStart)
}
