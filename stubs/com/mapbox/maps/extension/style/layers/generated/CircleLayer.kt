// Stand-in for Mapbox Maps SDK circle layers (not served here): keeps every property it is given
// (as an Expression, plus transitions) and hands it back; nothing draws it.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.*
import com.mapbox.maps.extension.style.types.StyleTransition

interface CircleLayerDsl {
    fun setProperty(name: String, value: Any): CircleLayer

    fun filter(filter: Expression): CircleLayer = setProperty("filter", filter)
    fun minZoom(minZoom: Double): CircleLayer = setProperty("minZoom", minZoom)
    fun maxZoom(maxZoom: Double): CircleLayer = setProperty("maxZoom", maxZoom)
    fun circleOpacity(circleOpacity: Expression): CircleLayer = setProperty("circleOpacity", circleOpacity)
    fun circleOpacity(value: Double): CircleLayer = setProperty("circleOpacity", Expression.literal(value))
    fun circleRadius(circleRadius: Expression): CircleLayer = setProperty("circleRadius", circleRadius)
    fun circleRadius(value: Double): CircleLayer = setProperty("circleRadius", Expression.literal(value))
    fun circleBlur(circleBlur: Expression): CircleLayer = setProperty("circleBlur", circleBlur)
    fun circleBlur(value: Double): CircleLayer = setProperty("circleBlur", Expression.literal(value))
    fun circleColor(circleColor: Expression): CircleLayer = setProperty("circleColor", circleColor)
    fun circleColor(value: Int): CircleLayer = setProperty("circleColor", Expression.color(value))
}

class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), CircleLayerDsl {
    override fun getType(): String = "circle"

    /**
     * Only stores the value; the SDK also pushes it to the style once the layer is added.
     */
    override fun setProperty(name: String, value: Any): CircleLayer = apply { properties[name] = value }

    /**
     * Reads the stored map even for a layer never added; the SDK reads values back from its style.
     */
    val filter: Expression? get() = properties["filter"] as Expression?
    val circleOpacityAsExpression: Expression? get() = properties["circleOpacity"] as Expression?
    val circleRadiusAsExpression: Expression? get() = properties["circleRadius"] as Expression?
    val circleBlurAsExpression: Expression? get() = properties["circleBlur"] as Expression?
    val circleColorAsExpression: Expression? get() = properties["circleColor"] as Expression?
}

fun circleLayer(layerId: String, sourceId: String, block: CircleLayerDsl.() -> Unit): CircleLayer =
    CircleLayer(layerId, sourceId).apply(block)
