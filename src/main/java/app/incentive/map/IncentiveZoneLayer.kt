/*
 * Draws incentive zones on a Mapbox style: fill, border and shadow layers read zone polygons from
 * one GeoJSON source, while a discount label layer and a callout bubble layer both read zone
 * centroids from a second source. addToStyle must run first, because it stores the style that
 * toggleZoneBubble later uses. onZoneFeaturesChanged fills or clears the two sources and switches
 * the zone layers between default and desaturated styling. toggleZoneBubble swaps the bubble
 * layer's filter and bitmap, so at most one zone's bubble shows at a time.
 */
package app.incentive.map

import android.content.Context
import app.extensions.desaturate
import app.extensions.getThemeColor
import app.geofence.style.FillOpacity
import app.geofence.style.GeofenceLayerFactory
import app.geofence.style.GeofenceLayerFactory.GeofenceLayers
import app.geofence.style.LineOpacity
import app.geofence.style.OpacityExpressions
import app.melroro.IncentiveZoneFeaturesState
import app.map.HubSelectionAnimator
import app.map.MapLayer
import app.map.ZoomLevel
import app.map.layer.incentiveBubbleLayer
import app.map.style.addLayersBelow
import app.map.style.clearSource
import app.map.style.copySymbolLayerProperties
import app.map.style.createGeoJsonSource
import app.map.style.defaultNotExpression
import app.resources2.AttrRes
import app.strings.R
import com.mapbox.geojson.Feature
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.sources.addSource
import org.threeten.bp.Duration

private const val INCENTIVE_INFO_BUBBLE_ID = "incentive-info-bubble"

private const val INCENTIVE_TEXT_LAYER_ID = "incentive-zone-text"
private const val INCENTIVE_BUBBLE_IMAGE_ID = "incentive_bubble"

internal class IncentiveZoneLayer(
    private val context: Context,
    private val zoneFenceBelowId: String
) : MapLayer {

    /**
     * Set in addToStyle; calling toggleZoneBubble before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var style: Style

    /**
     * Polygon features; the id string must match the source named in createLayers below.
     */
    private val zoneSource = createGeoJsonSource("incentive-zone-source")
    /**
     * Centroid features read by both the label layer and the bubble layer.
     */
    private val textSource = createGeoJsonSource("incentive-text-source")

    private val bubbleFactory = InfoWindowRenderer(context)

    /**
     * Starts with the same filter that the else branch of toggleZoneBubble restores, so the bubble
     * begins in its hidden state.
     */
    private val textLayer = incentiveBubbleLayer(
        layerId = INCENTIVE_INFO_BUBBLE_ID,
        sourceId = "incentive-text-source"
    ).filter(Expression.defaultNotExpression())

    /**
     * These colors match applyDefaultStyle, so the first render and a later reset look the same.
     */
    private val zoneLayers = GeofenceLayerFactory.createLayers(
        context = context,
        baseId = "incentive-zone",
        source = "incentive-zone-source",
        fillColor = context.getThemeColor(AttrRes.colorMapIncentiveZoneFill),
        borderColor = context.getThemeColor(AttrRes.colorMapIncentiveZoneBorderShadow),
        lineColor = context.getThemeColor(AttrRes.colorMapIncentiveZoneBorder),
        transitionDuration = Duration.ofMillis(1000L)
    )

    companion object {
        // Built from the same baseId passed to createLayers, so it names the fill layer that is
        // actually added.
        val layerId = GeofenceLayerFactory.fillLayerId(baseId = "incentive-zone")
    }

    // Builds the discount text layer from the style's zone label layer; null when that layer is missing
    private fun createTextLayer(style: Style): SymbolLayer? {
        // The safe cast gives null both when the layer is absent and when it is not a SymbolLayer.
        val templateLayer = style.getLayer("ef-incentive-zone-label") as? SymbolLayer
        if (templateLayer == null) {
            MapboxLogger.logE("Mbgl-LayerUtils", "Given layerId = ef-incentive-zone-label is not requested type in Layer")
            return null
        }

        return symbolLayer(
            layerId = INCENTIVE_TEXT_LAYER_ID,
            sourceId = "incentive-text-source"
        ) {
            // The template is copied first, so the overrides below win over its settings.
            copySymbolLayerProperties(ref = templateLayer)

            minZoom(ZoomLevel.STREET.fadeStartFromParent)
            textAllowOverlap(true)
            // Each centroid feature's "discount" property becomes its label.
            textField(get("discount"))
            textAnchor(TextAnchor.CENTER)
            textOffset(listOf(0.0, 0.0))
        }
    }

    /**
     * textSource is added only when a template exists; without one, neither the source nor the
     * label layer is added.
     */
    private fun addTextLayer(style: Style) {
        val textLayer = createTextLayer(style)

        if (textLayer != null) {
            style.addSource(textSource)
            // Requires "rentalSystems-layer" to already exist in the style.
            style.addLayerBelow(layer = textLayer, below = "rentalSystems-layer")
        }
    }

    /**
     * Each source is added before the layers that read it; the bubble layer is added last, which
     * puts it above the others.
     */
    override fun addToStyle(style: Style) {
        this.style = style

        style.addSource(zoneSource)
        style.addLayersBelow(
            below = zoneFenceBelowId,
            layers = zoneLayers.layers
        )
        addTextLayer(style)
        style.addLayer(textLayer)
    }

    /**
     * Loading leaves the current map untouched; Highlighted removes only the labels and keeps the
     * polygons, greyed out.
     */
    fun onZoneFeaturesChanged(incentiveZoneFeaturesState: IncentiveZoneFeaturesState) {
        when (incentiveZoneFeaturesState) {
            IncentiveZoneFeaturesState.Empty -> {
                textSource.clearSource()
                zoneSource.clearSource()

                applyDefaultStyle(zoneLayers)
            }

            is IncentiveZoneFeaturesState.Loaded -> {
                val features = incentiveZoneFeaturesState.features
                textSource.featureCollection(features.centroid)
                zoneSource.featureCollection(features.polygon)

                applyDefaultStyle(zoneLayers)
            }

            IncentiveZoneFeaturesState.Loading -> Unit

            IncentiveZoneFeaturesState.Highlighted -> {
                textSource.clearSource()
                applyHighlightStyle(zoneLayers)
            }
        }
    }

    // Shows the discount bubble for the zone, or hides it when that zone is already shown
    fun toggleZoneBubble(zone: Feature): Unit = with(Expression) {
        // The filter matches only the feature with this zone's id; a feature without an id makes
        // requireNotNull throw IllegalArgumentException.
        val newFilter = eq {
            id()
            literal(requireNotNull(zone.id()))
        }

        // Tapping zone A sets id == A and shows its bubble; tapping A again finds equal filters
        // and hides it; tapping B while A is shown redraws the bitmap for B and moves the filter.
        if (this@IncentiveZoneLayer.textLayer.filter != newFilter) {
            val discount = zone.getStringProperty("discount")
            val bubbleText = context.getString(R.string.map__zone_callout, discount)
            val bitmap = bubbleFactory.renderToBitmap(text = bubbleText)

            // Every zone uses one fixed image id, so only one bubble bitmap is registered at a
            // time.
            style.addImage(INCENTIVE_BUBBLE_IMAGE_ID, bitmap)

            val scaleBubbleAnimator = HubSelectionAnimator.createScaleAnimator(textLayer)
            scaleBubbleAnimator.start()

            this@IncentiveZoneLayer.textLayer.filter(newFilter)
        } else {
            // Removing the image and restoring the default filter returns the layer to its
            // starting state.
            style.removeStyleImage(INCENTIVE_BUBBLE_IMAGE_ID)

            this@IncentiveZoneLayer.textLayer.filter(defaultNotExpression())
        }
    }

    /**
     * Used for both Empty and Loaded, so any highlight styling is undone whenever zones are
     * cleared or reloaded.
     */
    private fun applyDefaultStyle(zoneLayers: GeofenceLayers) {
        zoneLayers.fillLayer.fillColor(context.getThemeColor(AttrRes.colorMapIncentiveZoneFill))
        zoneLayers.lineLayer.lineColor(context.getThemeColor(AttrRes.colorMapIncentiveZoneBorder))
        zoneLayers.shadowLayer.lineColor(context.getThemeColor(AttrRes.colorMapIncentiveZoneBorderShadow))

        zoneLayers.fillLayer.fillOpacity(FillOpacity.opacityExpression)
        zoneLayers.lineLayer.lineOpacity(LineOpacity.opacityExpression)
        zoneLayers.shadowLayer.lineOpacity(OpacityExpressions.fadeOpacity)
    }

    /**
     * Colors are desaturated by half and all three layers get a fixed opacity of 0.6 in place of
     * the default expressions.
     */
    private fun applyHighlightStyle(zoneLayers: GeofenceLayers) {
        zoneLayers.fillLayer.fillColor(context.getThemeColor(AttrRes.colorMapIncentiveZoneFill).desaturate(0.5f))
        zoneLayers.lineLayer.lineColor(context.getThemeColor(AttrRes.colorMapIncentiveZoneBorder).desaturate(0.5f))
        zoneLayers.shadowLayer.lineColor(context.getThemeColor(AttrRes.colorMapIncentiveZoneBorderShadow).desaturate(0.5f))

        zoneLayers.fillLayer.fillOpacity(0.6)
        zoneLayers.lineLayer.lineOpacity(0.6)
        zoneLayers.shadowLayer.lineOpacity(0.6)
    }
}
