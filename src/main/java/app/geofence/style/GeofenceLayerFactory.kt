/*
 * Builds the three Mapbox layers that draw one geofence from a single source: a line layer, a fill
 * layer and a shadow layer. Each layer gets its own color, and all three share one transition
 * duration. Every layer ID is baseId plus a fixed suffix, so callers can recompute the IDs later.
 */
package app.geofence.style

import android.content.Context
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import org.threeten.bp.Duration

object GeofenceLayerFactory {
    data class GeofenceLayers(
        val lineLayer: LineLayer,
        val fillLayer: FillLayer,
        val shadowLayer: LineLayer
    ) {
        val layers: List<Layer> = listOf(lineLayer, fillLayer, shadowLayer)
    }

    /**
     * Public wrapper so callers can get the line ID while the suffix rule stays private.
     */
    fun getLineLayerId(baseId: String): String = lineLayerId(baseId)

    fun fillLayerId(baseId: String): String = "$baseId-fill-layer"

    private fun lineLayerId(baseId: String): String = "$baseId-line-layer"

    /**
     * Example: baseId "zone" gives "zone-line-layer", "zone-fill-layer" and "zone-shadow-layer".
     * The shadow ID has no getter, and borderColor goes to the shadow layer, not the line.
     */
    fun createLayers(
        context: Context,
        baseId: String,
        source: String,
        fillColor: Int,
        borderColor: Int,
        lineColor: Int,
        transitionDuration: Duration = Duration.ofMillis(300)
    ): GeofenceLayers {
        val lineLayer = createLineLayer(
            context,
            lineLayerId(baseId),
            source,
            lineColor,
            transitionDuration
        )

        val fillLayer = createFillLayer(
            fillLayerId(baseId),
            source,
            fillColor,
            transitionDuration
        )

        val shadowLayer = createBorderLayer(
            context,
            "$baseId-shadow-layer",
            source,
            borderColor,
            transitionDuration
        )

        return GeofenceLayers(lineLayer, fillLayer, shadowLayer)
    }
}
