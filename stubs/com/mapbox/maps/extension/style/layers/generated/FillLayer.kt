// Stand-in for Mapbox Maps SDK fill layers (not served here): keeps every property it is given
// (as an Expression, plus transitions) and hands it back; nothing draws it.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.*
import com.mapbox.maps.extension.style.types.StyleTransition

interface FillLayerDsl {
    fun setProperty(name: String, value: Any): FillLayer

    fun filter(filter: Expression): FillLayer = setProperty("filter", filter)
    fun minZoom(minZoom: Double): FillLayer = setProperty("minZoom", minZoom)
    fun maxZoom(maxZoom: Double): FillLayer = setProperty("maxZoom", maxZoom)
    fun fillColor(fillColor: Expression): FillLayer = setProperty("fillColor", fillColor)
    fun fillColor(value: Int): FillLayer = setProperty("fillColor", Expression.color(value))
    fun fillOpacity(fillOpacity: Expression): FillLayer = setProperty("fillOpacity", fillOpacity)
    fun fillOpacity(value: Double): FillLayer = setProperty("fillOpacity", Expression.literal(value))
    fun fillColorTransition(options: StyleTransition): FillLayer = setProperty("fillColorTransition", options)
    fun fillColorTransition(block: StyleTransition.Builder.() -> Unit): FillLayer =
        setProperty("fillColorTransition", StyleTransition.Builder().apply(block).build())
    fun fillOpacityTransition(options: StyleTransition): FillLayer = setProperty("fillOpacityTransition", options)
    fun fillOpacityTransition(block: StyleTransition.Builder.() -> Unit): FillLayer =
        setProperty("fillOpacityTransition", StyleTransition.Builder().apply(block).build())
}

class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), FillLayerDsl {
    override fun getType(): String = "fill"

    /**
     * Only stores the value; the SDK also pushes it to the style once the layer is added.
     */
    override fun setProperty(name: String, value: Any): FillLayer = apply { properties[name] = value }

    /**
     * Reads the stored map even for a layer never added; the SDK reads values back from its style.
     */
    val filter: Expression? get() = properties["filter"] as Expression?
    val fillColorAsExpression: Expression? get() = properties["fillColor"] as Expression?
    val fillOpacityAsExpression: Expression? get() = properties["fillOpacity"] as Expression?
    val fillColorTransition: StyleTransition? get() = properties["fillColorTransition"] as StyleTransition?
    val fillOpacityTransition: StyleTransition? get() = properties["fillOpacityTransition"] as StyleTransition?
}

fun fillLayer(layerId: String, sourceId: String, block: FillLayerDsl.() -> Unit): FillLayer =
    FillLayer(layerId, sourceId).apply(block)
