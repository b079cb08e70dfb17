// Stand-in for Mapbox Maps SDK line layers (not served here): keeps every property it is given
// (as an Expression, plus transitions) and hands it back; nothing draws it.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.*
import com.mapbox.maps.extension.style.types.StyleTransition

interface LineLayerDsl {
    fun setProperty(name: String, value: Any): LineLayer

    fun filter(filter: Expression): LineLayer = setProperty("filter", filter)
    fun minZoom(minZoom: Double): LineLayer = setProperty("minZoom", minZoom)
    fun maxZoom(maxZoom: Double): LineLayer = setProperty("maxZoom", maxZoom)
    fun lineColor(lineColor: Expression): LineLayer = setProperty("lineColor", lineColor)
    fun lineColor(value: Int): LineLayer = setProperty("lineColor", Expression.color(value))
    fun lineOpacity(lineOpacity: Expression): LineLayer = setProperty("lineOpacity", lineOpacity)
    fun lineOpacity(value: Double): LineLayer = setProperty("lineOpacity", Expression.literal(value))
    fun lineWidth(lineWidth: Expression): LineLayer = setProperty("lineWidth", lineWidth)
    fun lineWidth(value: Double): LineLayer = setProperty("lineWidth", Expression.literal(value))
    fun lineOffset(lineOffset: Expression): LineLayer = setProperty("lineOffset", lineOffset)
    fun lineOffset(value: Double): LineLayer = setProperty("lineOffset", Expression.literal(value))
    fun lineDasharray(lineDasharray: Expression): LineLayer = setProperty("lineDasharray", lineDasharray)
    fun lineDasharray(value: List<Double>): LineLayer = setProperty("lineDasharray", Expression.literal(value))
    fun lineJoin(lineJoin: Expression): LineLayer = setProperty("lineJoin", lineJoin)
    fun lineJoin(value: LineJoin): LineLayer = setProperty("lineJoin", Expression.literal(value.value))
    fun lineCap(lineCap: Expression): LineLayer = setProperty("lineCap", lineCap)
    fun lineCap(value: LineCap): LineLayer = setProperty("lineCap", Expression.literal(value.value))
    fun lineGapWidth(lineGapWidth: Expression): LineLayer = setProperty("lineGapWidth", lineGapWidth)
    fun lineGapWidth(value: Double): LineLayer = setProperty("lineGapWidth", Expression.literal(value))
    fun lineColorTransition(options: StyleTransition): LineLayer = setProperty("lineColorTransition", options)
    fun lineColorTransition(block: StyleTransition.Builder.() -> Unit): LineLayer =
        setProperty("lineColorTransition", StyleTransition.Builder().apply(block).build())
    fun lineOpacityTransition(options: StyleTransition): LineLayer = setProperty("lineOpacityTransition", options)
    fun lineOpacityTransition(block: StyleTransition.Builder.() -> Unit): LineLayer =
        setProperty("lineOpacityTransition", StyleTransition.Builder().apply(block).build())
}

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), LineLayerDsl {
    override fun getType(): String = "line"

    /**
     * Only stores the value; the SDK also pushes it to the style once the layer is added.
     */
    override fun setProperty(name: String, value: Any): LineLayer = apply { properties[name] = value }

    /**
     * Reads the stored map even for a layer never added; the SDK reads values back from its style.
     */
    val filter: Expression? get() = properties["filter"] as Expression?
    val lineColorAsExpression: Expression? get() = properties["lineColor"] as Expression?
    val lineOpacityAsExpression: Expression? get() = properties["lineOpacity"] as Expression?
    val lineWidthAsExpression: Expression? get() = properties["lineWidth"] as Expression?
    val lineOffsetAsExpression: Expression? get() = properties["lineOffset"] as Expression?
    val lineDasharrayAsExpression: Expression? get() = properties["lineDasharray"] as Expression?
    val lineJoinAsExpression: Expression? get() = properties["lineJoin"] as Expression?
    val lineCapAsExpression: Expression? get() = properties["lineCap"] as Expression?
    val lineGapWidthAsExpression: Expression? get() = properties["lineGapWidth"] as Expression?
    val lineColorTransition: StyleTransition? get() = properties["lineColorTransition"] as StyleTransition?
    val lineOpacityTransition: StyleTransition? get() = properties["lineOpacityTransition"] as StyleTransition?
}

fun lineLayer(layerId: String, sourceId: String, block: LineLayerDsl.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)
