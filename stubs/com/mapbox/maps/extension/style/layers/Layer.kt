// Stand-in for Mapbox Maps SDK layers (not served here): a layer keeps its id, source and the
// properties it is given; Style keeps layers in order. Nothing draws them.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

abstract class Layer(val layerId: String, val sourceId: String) {
    /** The properties set on this layer, by property name (e.g. "iconSize", "filter", "minZoom"). */
    val properties: MutableMap<String, Any> = LinkedHashMap()

    abstract fun getType(): String

    val minZoom: Double? get() = properties["minZoom"] as Double?
    val maxZoom: Double? get() = properties["maxZoom"] as Double?
}

fun Style.addLayer(layer: Layer) = addStyleLayer(layer, null, null)

fun Style.addLayerBelow(layer: Layer, below: String?) = addStyleLayer(layer, null, below)

fun Style.addLayerAbove(layer: Layer, above: String?) = addStyleLayer(layer, above, null)

/**
 * Returns the instance that was added; the SDK builds a fresh layer object from the style's stored
 * properties.
 */
fun Style.getLayer(layerId: String): Layer? = getStyleLayer(layerId)

inline fun <reified T : Layer> Style.getLayerAs(layerId: String): T? = getLayer(layerId) as? T

object LayerUtils {
    @JvmStatic
    fun addLayerBelow(style: Style, layer: Layer, below: String?) = style.addLayerBelow(layer, below)

    @JvmStatic
    fun addLayerAbove(style: Style, layer: Layer, above: String?) = style.addLayerAbove(layer, above)
}
