// Stand-in for Mapbox Maps SDK symbol layers (not served here): keeps every property it is given
// (as an Expression, plus transitions) and hands it back; nothing draws it.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.*
import com.mapbox.maps.extension.style.types.StyleTransition

interface SymbolLayerDsl {
    fun setProperty(name: String, value: Any): SymbolLayer

    fun filter(filter: Expression): SymbolLayer = setProperty("filter", filter)
    fun minZoom(minZoom: Double): SymbolLayer = setProperty("minZoom", minZoom)
    fun maxZoom(maxZoom: Double): SymbolLayer = setProperty("maxZoom", maxZoom)
    fun iconAllowOverlap(iconAllowOverlap: Expression): SymbolLayer = setProperty("iconAllowOverlap", iconAllowOverlap)
    fun iconAllowOverlap(value: Boolean): SymbolLayer = setProperty("iconAllowOverlap", Expression.literal(value))
    fun iconAnchor(iconAnchor: Expression): SymbolLayer = setProperty("iconAnchor", iconAnchor)
    fun iconAnchor(value: IconAnchor): SymbolLayer = setProperty("iconAnchor", Expression.literal(value.value))
    fun iconColor(iconColor: Expression): SymbolLayer = setProperty("iconColor", iconColor)
    fun iconHaloBlur(iconHaloBlur: Expression): SymbolLayer = setProperty("iconHaloBlur", iconHaloBlur)
    fun iconHaloColor(iconHaloColor: Expression): SymbolLayer = setProperty("iconHaloColor", iconHaloColor)
    fun iconHaloWidth(iconHaloWidth: Expression): SymbolLayer = setProperty("iconHaloWidth", iconHaloWidth)
    fun iconIgnorePlacement(iconIgnorePlacement: Expression): SymbolLayer = setProperty("iconIgnorePlacement", iconIgnorePlacement)
    fun iconImage(iconImage: Expression): SymbolLayer = setProperty("iconImage", iconImage)
    fun iconImage(value: String): SymbolLayer = setProperty("iconImage", Expression.literal(value))
    fun iconKeepUpright(iconKeepUpright: Expression): SymbolLayer = setProperty("iconKeepUpright", iconKeepUpright)
    fun iconOffset(iconOffset: Expression): SymbolLayer = setProperty("iconOffset", iconOffset)
    fun iconOpacity(iconOpacity: Expression): SymbolLayer = setProperty("iconOpacity", iconOpacity)
    fun iconOpacity(value: Double): SymbolLayer = setProperty("iconOpacity", Expression.literal(value))
    fun iconOptional(iconOptional: Expression): SymbolLayer = setProperty("iconOptional", iconOptional)
    fun iconPadding(iconPadding: Expression): SymbolLayer = setProperty("iconPadding", iconPadding)
    fun iconPitchAlignment(iconPitchAlignment: Expression): SymbolLayer = setProperty("iconPitchAlignment", iconPitchAlignment)
    fun iconRotate(iconRotate: Expression): SymbolLayer = setProperty("iconRotate", iconRotate)
    fun iconRotationAlignment(iconRotationAlignment: Expression): SymbolLayer = setProperty("iconRotationAlignment", iconRotationAlignment)
    fun iconSize(iconSize: Expression): SymbolLayer = setProperty("iconSize", iconSize)
    fun iconSize(value: Double): SymbolLayer = setProperty("iconSize", Expression.literal(value))
    fun iconTextFit(iconTextFit: Expression): SymbolLayer = setProperty("iconTextFit", iconTextFit)
    fun iconTextFitPadding(iconTextFitPadding: Expression): SymbolLayer = setProperty("iconTextFitPadding", iconTextFitPadding)
    fun iconTranslateAnchor(iconTranslateAnchor: Expression): SymbolLayer = setProperty("iconTranslateAnchor", iconTranslateAnchor)
    fun iconTranslateAnchor(value: IconTranslateAnchor): SymbolLayer = setProperty("iconTranslateAnchor", Expression.literal(value.value))
    fun iconTranslate(iconTranslate: Expression): SymbolLayer = setProperty("iconTranslate", iconTranslate)
    fun iconTranslate(value: List<Double>): SymbolLayer = setProperty("iconTranslate", Expression.literal(value))
    fun symbolAvoidEdges(symbolAvoidEdges: Expression): SymbolLayer = setProperty("symbolAvoidEdges", symbolAvoidEdges)
    fun symbolPlacement(symbolPlacement: Expression): SymbolLayer = setProperty("symbolPlacement", symbolPlacement)
    fun symbolSpacing(symbolSpacing: Expression): SymbolLayer = setProperty("symbolSpacing", symbolSpacing)
    fun symbolZOrder(symbolZOrder: Expression): SymbolLayer = setProperty("symbolZOrder", symbolZOrder)
    fun textAllowOverlap(textAllowOverlap: Expression): SymbolLayer = setProperty("textAllowOverlap", textAllowOverlap)
    fun textAllowOverlap(value: Boolean): SymbolLayer = setProperty("textAllowOverlap", Expression.literal(value))
    fun textAnchor(textAnchor: Expression): SymbolLayer = setProperty("textAnchor", textAnchor)
    fun textAnchor(value: TextAnchor): SymbolLayer = setProperty("textAnchor", Expression.literal(value.value))
    fun textColor(textColor: Expression): SymbolLayer = setProperty("textColor", textColor)
    fun textField(textField: Expression): SymbolLayer = setProperty("textField", textField)
    fun textFont(textFont: Expression): SymbolLayer = setProperty("textFont", textFont)
    fun textFont(value: List<String>): SymbolLayer = setProperty("textFont", Expression.literal(value))
    fun textHaloBlur(textHaloBlur: Expression): SymbolLayer = setProperty("textHaloBlur", textHaloBlur)
    fun textHaloColor(textHaloColor: Expression): SymbolLayer = setProperty("textHaloColor", textHaloColor)
    fun textHaloWidth(textHaloWidth: Expression): SymbolLayer = setProperty("textHaloWidth", textHaloWidth)
    fun textIgnorePlacement(textIgnorePlacement: Expression): SymbolLayer = setProperty("textIgnorePlacement", textIgnorePlacement)
    fun textJustify(textJustify: Expression): SymbolLayer = setProperty("textJustify", textJustify)
    fun textKeepUpright(textKeepUpright: Expression): SymbolLayer = setProperty("textKeepUpright", textKeepUpright)
    fun textLetterSpacing(textLetterSpacing: Expression): SymbolLayer = setProperty("textLetterSpacing", textLetterSpacing)
    fun textLineHeight(textLineHeight: Expression): SymbolLayer = setProperty("textLineHeight", textLineHeight)
    fun textMaxAngle(textMaxAngle: Expression): SymbolLayer = setProperty("textMaxAngle", textMaxAngle)
    fun textMaxWidth(textMaxWidth: Expression): SymbolLayer = setProperty("textMaxWidth", textMaxWidth)
    fun textOffset(textOffset: Expression): SymbolLayer = setProperty("textOffset", textOffset)
    fun textOffset(value: List<Double>): SymbolLayer = setProperty("textOffset", Expression.literal(value))
    fun textOpacity(textOpacity: Expression): SymbolLayer = setProperty("textOpacity", textOpacity)
    fun textOptional(textOptional: Expression): SymbolLayer = setProperty("textOptional", textOptional)
    fun textPadding(textPadding: Expression): SymbolLayer = setProperty("textPadding", textPadding)
    fun textPitchAlignment(textPitchAlignment: Expression): SymbolLayer = setProperty("textPitchAlignment", textPitchAlignment)
    fun textRotate(textRotate: Expression): SymbolLayer = setProperty("textRotate", textRotate)
    fun textRotationAlignment(textRotationAlignment: Expression): SymbolLayer = setProperty("textRotationAlignment", textRotationAlignment)
    fun textSize(textSize: Expression): SymbolLayer = setProperty("textSize", textSize)
    fun textSize(value: Double): SymbolLayer = setProperty("textSize", Expression.literal(value))
    fun textTransform(textTransform: Expression): SymbolLayer = setProperty("textTransform", textTransform)
    fun textTranslateAnchor(textTranslateAnchor: Expression): SymbolLayer = setProperty("textTranslateAnchor", textTranslateAnchor)
    fun textTranslate(textTranslate: Expression): SymbolLayer = setProperty("textTranslate", textTranslate)
    fun textTranslate(value: List<Double>): SymbolLayer = setProperty("textTranslate", Expression.literal(value))
    fun iconColorTransition(options: StyleTransition): SymbolLayer = setProperty("iconColorTransition", options)
    fun iconColorTransition(block: StyleTransition.Builder.() -> Unit): SymbolLayer =
        setProperty("iconColorTransition", StyleTransition.Builder().apply(block).build())
    fun iconHaloBlurTransition(options: StyleTransition): SymbolLayer = setProperty("iconHaloBlurTransition", options)
    fun iconHaloBlurTransition(block: StyleTransition.Builder.() -> Unit): SymbolLayer =
        setProperty("iconHaloBlurTransition", StyleTransition.Builder().apply(block).build())
    fun iconHaloColorTransition(options: StyleTransition): SymbolLayer = setProperty("iconHaloColorTransition", options)
    fun iconHaloColorTransition(block: StyleTransition.Builder.() -> Unit): SymbolLayer =
        setProperty("iconHaloColorTransition", StyleTransition.Builder().apply(block).build())
    fun iconHaloWidthTransition(options: StyleTransition): SymbolLayer = setProperty("iconHaloWidthTransition", options)
    fun iconHaloWidthTransition(block: StyleTransition.Builder.() -> Unit): SymbolLayer =
        setProperty("iconHaloWidthTransition", StyleTransition.Builder().apply(block).build())
    fun iconOpacityTransition(options: StyleTransition): SymbolLayer = setProperty("iconOpacityTransition", options)
    fun iconOpacityTransition(block: StyleTransition.Builder.() -> Unit): SymbolLayer =
        setProperty("iconOpacityTransition", StyleTransition.Builder().apply(block).build())
    fun iconTranslateTransition(options: StyleTransition): SymbolLayer = setProperty("iconTranslateTransition", options)
    fun iconTranslateTransition(block: StyleTransition.Builder.() -> Unit): SymbolLayer =
        setProperty("iconTranslateTransition", StyleTransition.Builder().apply(block).build())
    fun textColorTransition(options: StyleTransition): SymbolLayer = setProperty("textColorTransition", options)
    fun textColorTransition(block: StyleTransition.Builder.() -> Unit): SymbolLayer =
        setProperty("textColorTransition", StyleTransition.Builder().apply(block).build())
    fun textHaloBlurTransition(options: StyleTransition): SymbolLayer = setProperty("textHaloBlurTransition", options)
    fun textHaloBlurTransition(block: StyleTransition.Builder.() -> Unit): SymbolLayer =
        setProperty("textHaloBlurTransition", StyleTransition.Builder().apply(block).build())
    fun textHaloColorTransition(options: StyleTransition): SymbolLayer = setProperty("textHaloColorTransition", options)
    fun textHaloColorTransition(block: StyleTransition.Builder.() -> Unit): SymbolLayer =
        setProperty("textHaloColorTransition", StyleTransition.Builder().apply(block).build())
    fun textHaloWidthTransition(options: StyleTransition): SymbolLayer = setProperty("textHaloWidthTransition", options)
    fun textHaloWidthTransition(block: StyleTransition.Builder.() -> Unit): SymbolLayer =
        setProperty("textHaloWidthTransition", StyleTransition.Builder().apply(block).build())
    fun textOpacityTransition(options: StyleTransition): SymbolLayer = setProperty("textOpacityTransition", options)
    fun textOpacityTransition(block: StyleTransition.Builder.() -> Unit): SymbolLayer =
        setProperty("textOpacityTransition", StyleTransition.Builder().apply(block).build())
    fun textTranslateTransition(options: StyleTransition): SymbolLayer = setProperty("textTranslateTransition", options)
    fun textTranslateTransition(block: StyleTransition.Builder.() -> Unit): SymbolLayer =
        setProperty("textTranslateTransition", StyleTransition.Builder().apply(block).build())
}

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), SymbolLayerDsl {
    override fun getType(): String = "symbol"

    /**
     * Only stores the value; the SDK also pushes it to the style once the layer is added.
     */
    override fun setProperty(name: String, value: Any): SymbolLayer = apply { properties[name] = value }

    /**
     * Reads the stored map even for a layer never added; the SDK reads values back from its style.
     */
    val filter: Expression? get() = properties["filter"] as Expression?
    val iconAllowOverlapAsExpression: Expression? get() = properties["iconAllowOverlap"] as Expression?
    val iconAnchorAsExpression: Expression? get() = properties["iconAnchor"] as Expression?
    val iconColorAsExpression: Expression? get() = properties["iconColor"] as Expression?
    val iconHaloBlurAsExpression: Expression? get() = properties["iconHaloBlur"] as Expression?
    val iconHaloColorAsExpression: Expression? get() = properties["iconHaloColor"] as Expression?
    val iconHaloWidthAsExpression: Expression? get() = properties["iconHaloWidth"] as Expression?
    val iconIgnorePlacementAsExpression: Expression? get() = properties["iconIgnorePlacement"] as Expression?
    val iconImageAsExpression: Expression? get() = properties["iconImage"] as Expression?
    val iconKeepUprightAsExpression: Expression? get() = properties["iconKeepUpright"] as Expression?
    val iconOffsetAsExpression: Expression? get() = properties["iconOffset"] as Expression?
    val iconOpacityAsExpression: Expression? get() = properties["iconOpacity"] as Expression?
    val iconOptionalAsExpression: Expression? get() = properties["iconOptional"] as Expression?
    val iconPaddingAsExpression: Expression? get() = properties["iconPadding"] as Expression?
    val iconPitchAlignmentAsExpression: Expression? get() = properties["iconPitchAlignment"] as Expression?
    val iconRotateAsExpression: Expression? get() = properties["iconRotate"] as Expression?
    val iconRotationAlignmentAsExpression: Expression? get() = properties["iconRotationAlignment"] as Expression?
    val iconSizeAsExpression: Expression? get() = properties["iconSize"] as Expression?
    val iconTextFitAsExpression: Expression? get() = properties["iconTextFit"] as Expression?
    val iconTextFitPaddingAsExpression: Expression? get() = properties["iconTextFitPadding"] as Expression?
    val iconTranslateAnchorAsExpression: Expression? get() = properties["iconTranslateAnchor"] as Expression?
    val iconTranslateAsExpression: Expression? get() = properties["iconTranslate"] as Expression?
    val symbolAvoidEdgesAsExpression: Expression? get() = properties["symbolAvoidEdges"] as Expression?
    val symbolPlacementAsExpression: Expression? get() = properties["symbolPlacement"] as Expression?
    val symbolSpacingAsExpression: Expression? get() = properties["symbolSpacing"] as Expression?
    val symbolZOrderAsExpression: Expression? get() = properties["symbolZOrder"] as Expression?
    val textAllowOverlapAsExpression: Expression? get() = properties["textAllowOverlap"] as Expression?
    val textAnchorAsExpression: Expression? get() = properties["textAnchor"] as Expression?
    val textColorAsExpression: Expression? get() = properties["textColor"] as Expression?
    val textFieldAsExpression: Expression? get() = properties["textField"] as Expression?
    val textFontAsExpression: Expression? get() = properties["textFont"] as Expression?
    val textHaloBlurAsExpression: Expression? get() = properties["textHaloBlur"] as Expression?
    val textHaloColorAsExpression: Expression? get() = properties["textHaloColor"] as Expression?
    val textHaloWidthAsExpression: Expression? get() = properties["textHaloWidth"] as Expression?
    val textIgnorePlacementAsExpression: Expression? get() = properties["textIgnorePlacement"] as Expression?
    val textJustifyAsExpression: Expression? get() = properties["textJustify"] as Expression?
    val textKeepUprightAsExpression: Expression? get() = properties["textKeepUpright"] as Expression?
    val textLetterSpacingAsExpression: Expression? get() = properties["textLetterSpacing"] as Expression?
    val textLineHeightAsExpression: Expression? get() = properties["textLineHeight"] as Expression?
    val textMaxAngleAsExpression: Expression? get() = properties["textMaxAngle"] as Expression?
    val textMaxWidthAsExpression: Expression? get() = properties["textMaxWidth"] as Expression?
    val textOffsetAsExpression: Expression? get() = properties["textOffset"] as Expression?
    val textOpacityAsExpression: Expression? get() = properties["textOpacity"] as Expression?
    val textOptionalAsExpression: Expression? get() = properties["textOptional"] as Expression?
    val textPaddingAsExpression: Expression? get() = properties["textPadding"] as Expression?
    val textPitchAlignmentAsExpression: Expression? get() = properties["textPitchAlignment"] as Expression?
    val textRotateAsExpression: Expression? get() = properties["textRotate"] as Expression?
    val textRotationAlignmentAsExpression: Expression? get() = properties["textRotationAlignment"] as Expression?
    val textSizeAsExpression: Expression? get() = properties["textSize"] as Expression?
    val textTransformAsExpression: Expression? get() = properties["textTransform"] as Expression?
    val textTranslateAnchorAsExpression: Expression? get() = properties["textTranslateAnchor"] as Expression?
    val textTranslateAsExpression: Expression? get() = properties["textTranslate"] as Expression?
    val iconColorTransition: StyleTransition? get() = properties["iconColorTransition"] as StyleTransition?
    val iconHaloBlurTransition: StyleTransition? get() = properties["iconHaloBlurTransition"] as StyleTransition?
    val iconHaloColorTransition: StyleTransition? get() = properties["iconHaloColorTransition"] as StyleTransition?
    val iconHaloWidthTransition: StyleTransition? get() = properties["iconHaloWidthTransition"] as StyleTransition?
    val iconOpacityTransition: StyleTransition? get() = properties["iconOpacityTransition"] as StyleTransition?
    val iconTranslateTransition: StyleTransition? get() = properties["iconTranslateTransition"] as StyleTransition?
    val textColorTransition: StyleTransition? get() = properties["textColorTransition"] as StyleTransition?
    val textHaloBlurTransition: StyleTransition? get() = properties["textHaloBlurTransition"] as StyleTransition?
    val textHaloColorTransition: StyleTransition? get() = properties["textHaloColorTransition"] as StyleTransition?
    val textHaloWidthTransition: StyleTransition? get() = properties["textHaloWidthTransition"] as StyleTransition?
    val textOpacityTransition: StyleTransition? get() = properties["textOpacityTransition"] as StyleTransition?
    val textTranslateTransition: StyleTransition? get() = properties["textTranslateTransition"] as StyleTransition?

    companion object {
        /** The style specification's default iconSize. */
        val defaultIconSizeAsExpression: Expression? = Expression.literal(1.0)
        /** The style specification's default textSize. */
        val defaultTextSizeAsExpression: Expression? = Expression.literal(16.0)
    }
}

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)
