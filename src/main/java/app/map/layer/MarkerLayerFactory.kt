/*
 * Builds a Mapbox symbol layer that draws a bubble icon for each feature, with the feature's
 * "vehicles_count" value as its label. The icon and the label are both anchored at the bottom and
 * shifted in opposite directions, and the theme colours are read from the context once, when the
 * layer is built. The layer is visible only from the system zoom level's parent fade start upward.
 */
package app.map.layer

import android.content.Context
import app.extensions.getThemeColor
import app.map.ZoomLevel
import app.map.marker.MapMarkers
import app.resources2.AttrRes
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor

// Icon and text colour switch on the feature's "marker_mode" property.
fun createIncentiveLayer(context: Context, layerId: String, sourceId: String): SymbolLayer =
    symbolLayer(layerId, sourceId) {
        val zoomLevel = ZoomLevel.SYSTEM
        iconImage(
            match {
                get("marker_mode")
                // A feature whose "marker_mode" is exactly "Incentive" gets the incentive bubble;
                // any other value, or a missing property, falls through to the default at 27.
                stop {
                    literal("Incentive")
                    literal(MapMarkers.hubBubbleIncentive.name)
                }
                literal(MapMarkers.hubBubble.name)
            }
        )
        // Positive y moves the icon 3 pixels down, and the text at 45 moves 23 pixels up, so the
        // label's bottom sits 26 pixels above the icon's bottom.
        iconTranslate(listOf(0.0, 3.0))
        iconAnchor(IconAnchor.BOTTOM)
        // Overlap is allowed for both icon and text, so colliding bubbles are all still drawn.
        iconAllowOverlap(true)
        textField(get("vehicles_count"))
        textSize(30.0)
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
        textTranslate(listOf(0.0, -23.0))
        textAnchor(TextAnchor.BOTTOM)
        textFont(listOf("Open Sans Bold", "Arial Unicode MS Bold"))
        textAllowOverlap(true)
        // Below this zoom the layer is not rendered at all.
        minZoom(zoomLevel.fadeStartFromParent)
    }
