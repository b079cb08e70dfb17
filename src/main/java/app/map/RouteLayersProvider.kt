/*
 * Builds Mapbox line layers for a route from the theme color and resource flags. There is always a
 * base line, and a second shadow line on the same source when route_has_shadow is set. With the
 * shadow on, the base is lightened and widens with zoom. The shadow draws darker thin strokes on
 * either side of a gap as wide as the base, which outlines it. getLayers and getLayerIds build ids
 * with the same suffix helpers, so the two lists agree. Resources are read again on every call
 * rather than cached.
 */
package app.map

import android.content.Context
import app.di.BoolResourceIds
import app.di.PathResourceIds
import app.extensions.darken
import app.extensions.getThemeColor
import app.extensions.lighten
import app.resources2.AttrRes
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

// builds the route line layers: a base line and, when enabled, a shadow line
class RouteLayersProvider(private val context: Context) {

    private fun getRouteColor() = context.getThemeColor(AttrRes.colorMapRoute)

    private fun getDashPattern() = context.resources
        .getIntArray(PathResourceIds.route_line_dash_pattern)
        .map { it.toDouble() }
        .takeIf { it.size > 2 } // patterns of two or fewer entries leave the line undashed

    private fun isLineEndRounded() = context.resources.getBoolean(BoolResourceIds.route_is_line_end_rounded)
    private fun hasShadow(): Boolean = context.resources.getBoolean(
        BoolResourceIds.route_has_shadow)

    private fun createBaseLayer(
        layerId: String,
        sourceId: String,
        isEndRounded: Boolean,
    ): LineLayer {
        return lineLayer(baseLayerId(layerId), sourceId) {
            if (isEndRounded) applyLineJoinCap()
            lineColor(
                if (hasShadow()) getRouteColor().lighten(0.05f)
                else getRouteColor()
            )
            // With a shadow, the width grows linearly from 5 at zoom 14 to 10 at zoom 18, for
            // example 7.5 at zoom 16. Mapbox interpolate clamps outside the stops. Without a
            // shadow the width is a fixed 6.
            if (hasShadow()) lineWidth(
                interpolate {
                    linear()
                    zoom()
                    stop {
                        literal(lowZoomStop.first)
                        literal(lowZoomStop.second)
                    }
                    stop {
                        literal(highZoomStop.first)
                        literal(highZoomStop.second)
                    }
                }) else lineWidth(6.0)
            // A dash array is set only when getDashPattern returns a list, which needs more than
            // two entries.
            getDashPattern()?.let(::lineDasharray)
        }
    }

    /**
     * The suffixes keep the two layer ids distinct under one shared base id.
     */
    private fun baseLayerId(baseLayerId: String) = "${baseLayerId}_base"
    private fun shadowLayerId(baseLayerId: String) = "${baseLayerId}_shadow"

    private fun LineLayerDsl.applyLineJoinCap() {
        lineJoin(LineJoin.ROUND)
        lineCap(LineCap.ROUND)
    }

    private fun createShadowLayer(
        layerId: String,
        sourceId: String,
        isEndRounded: Boolean
    ): LineLayer? {
        return if (hasShadow()) lineLayer(shadowLayerId(layerId), sourceId) {
            // The gap uses the same stops as the base width, so the shadow strokes sit just
            // outside the base line's edges at every zoom.
            lineGapWidth(
                interpolate {
                    linear()
                    zoom()
                    stop {
                        literal(lowZoomStop.first)
                        literal(lowZoomStop.second)
                    }
                    stop {
                        literal(highZoomStop.first)
                        literal(highZoomStop.second)
                    }
                }
            )
            if (isEndRounded) applyLineJoinCap()
            lineColor(getRouteColor().darken(0.15f))
            // Each outline stroke grows from 1 at zoom 14 to 2 at zoom 18.
            lineWidth(
                interpolate {
                    linear()
                    zoom()
                    stop {
                        literal(14L)
                        literal(1.0)
                    }
                    stop {
                        literal(18L)
                        literal(2.0)
                    }
                }
            )
        } else null
    }

    fun getLayers(layerId: String, sourceId: String): List<LineLayer> {
        val baseLayer = createBaseLayer(layerId, sourceId, isLineEndRounded())
        val shadowLayer = createShadowLayer(layerId, sourceId, isLineEndRounded())
        // The shadow is null when the flag is off, so the list holds one or two layers.
        return listOfNotNull(baseLayer, shadowLayer)
    }

    /**
     * These ids must match the ones getLayers creates, so the shadow id is included under the same
     * hasShadow check.
     */
    fun getLayerIds(baseId: String) = listOfNotNull(
        baseLayerId(baseId),
        if (hasShadow()) shadowLayerId(baseId) else null
    )

    companion object {
        // Pairs of zoom and width, shared by the base width and the shadow gap.
        private val lowZoomStop = 14L to 5.0
        private val highZoomStop = 18L to 10.0
    }
}
