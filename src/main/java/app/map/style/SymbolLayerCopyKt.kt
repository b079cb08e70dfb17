/*
 * Copies the icon, text and symbol styling of an existing SymbolLayer into a SymbolLayerDsl that
 * is building a new layer. Each property is read in its expression form, or as its transition, and
 * is set only when the reference layer has a value, so unset properties keep the builder's
 * defaults. No source, filter, visibility or zoom range is copied, so the caller must supply these
 * for the new layer.
 */
package app.map.style

import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl

fun SymbolLayerDsl.copySymbolLayerProperties(ref: SymbolLayer) {
    // Each setter writes its own property, so the order of these calls does not affect the result.
    // The expression form carries a data-driven or zoom-driven value over unchanged.
    ref.iconAllowOverlapAsExpression?.also { iconAllowOverlap(it) }
    ref.iconAnchorAsExpression?.also { iconAnchor(it) }
    ref.iconColorAsExpression?.also { iconColor(it) }
    // Transition timing is copied independently of the color value, so the reference may have
    // either one without the other.
    ref.iconColorTransition?.also { iconColorTransition(it) }
    ref.iconHaloBlurAsExpression?.also { iconHaloBlur(it) }
    ref.iconHaloBlurTransition?.also { iconHaloBlurTransition(it) }
    ref.iconHaloColorAsExpression?.also { iconHaloColor(it) }
    ref.iconHaloColorTransition?.also { iconHaloColorTransition(it) }
    ref.iconHaloWidthAsExpression?.also { iconHaloWidth(it) }
    ref.iconHaloWidthTransition?.also { iconHaloWidthTransition(it) }
    ref.iconIgnorePlacementAsExpression?.also { iconIgnorePlacement(it) }
    // Only the image reference is copied, and the bitmap itself stays in the style's image set.
    ref.iconImageAsExpression?.also { iconImage(it) }
    ref.iconKeepUprightAsExpression?.also { iconKeepUpright(it) }
    ref.iconOffsetAsExpression?.also { iconOffset(it) }
    ref.iconOpacityAsExpression?.also { iconOpacity(it) }
    ref.iconOpacityTransition?.also { iconOpacityTransition(it) }
    ref.iconOptionalAsExpression?.also { iconOptional(it) }
    ref.iconPaddingAsExpression?.also { iconPadding(it) }
    ref.iconPitchAlignmentAsExpression?.also { iconPitchAlignment(it) }
    ref.iconRotateAsExpression?.also { iconRotate(it) }
    ref.iconRotationAlignmentAsExpression?.also { iconRotationAlignment(it) }
    ref.iconSizeAsExpression?.also { iconSize(it) }
    // Text-fit and its padding are copied separately, and each is applied only if the reference
    // sets it.
    ref.iconTextFitAsExpression?.also { iconTextFit(it) }
    ref.iconTextFitPaddingAsExpression?.also { iconTextFitPadding(it) }
    ref.iconTranslateAnchorAsExpression?.also { iconTranslateAnchor(it) }
    ref.iconTranslateAsExpression?.also { iconTranslate(it) }
    ref.iconTranslateTransition?.also { iconTranslateTransition(it) }
    // Placement settings that apply to the whole symbol, for both icon and text.
    ref.symbolAvoidEdgesAsExpression?.also { symbolAvoidEdges(it) }
    ref.symbolPlacementAsExpression?.also { symbolPlacement(it) }
    ref.symbolSpacingAsExpression?.also { symbolSpacing(it) }
    ref.symbolZOrderAsExpression?.also { symbolZOrder(it) }
    // Text properties follow, in the same pattern as the icon ones above.
    ref.textAllowOverlapAsExpression?.also { textAllowOverlap(it) }
    ref.textAnchorAsExpression?.also { textAnchor(it) }
    ref.textColorAsExpression?.also { textColor(it) }
    ref.textColorTransition?.also { textColorTransition(it) }
    // The label content may be an expression reading a feature property, so the copy labels
    // features from the same property.
    ref.textFieldAsExpression?.also { textField(it) }
    ref.textFontAsExpression?.also { textFont(it) }
    ref.textHaloBlurAsExpression?.also { textHaloBlur(it) }
    ref.textHaloBlurTransition?.also { textHaloBlurTransition(it) }
    ref.textHaloColorAsExpression?.also { textHaloColor(it) }
    ref.textHaloColorTransition?.also { textHaloColorTransition(it) }
    ref.textHaloWidthAsExpression?.also { textHaloWidth(it) }
    ref.textHaloWidthTransition?.also { textHaloWidthTransition(it) }
    ref.textIgnorePlacementAsExpression?.also { textIgnorePlacement(it) }
    ref.textJustifyAsExpression?.also { textJustify(it) }
    ref.textKeepUprightAsExpression?.also { textKeepUpright(it) }
    ref.textLetterSpacingAsExpression?.also { textLetterSpacing(it) }
    ref.textLineHeightAsExpression?.also { textLineHeight(it) }
    ref.textMaxAngleAsExpression?.also { textMaxAngle(it) }
    ref.textMaxWidthAsExpression?.also { textMaxWidth(it) }
    ref.textOffsetAsExpression?.also { textOffset(it) }
    ref.textOpacityAsExpression?.also { textOpacity(it) }
    ref.textOpacityTransition?.also { textOpacityTransition(it) }
    ref.textOptionalAsExpression?.also { textOptional(it) }
    ref.textPaddingAsExpression?.also { textPadding(it) }
    ref.textPitchAlignmentAsExpression?.also { textPitchAlignment(it) }
    ref.textRotateAsExpression?.also { textRotate(it) }
    ref.textRotationAlignmentAsExpression?.also { textRotationAlignment(it) }
    ref.textSizeAsExpression?.also { textSize(it) }
    ref.textTransformAsExpression?.also { textTransform(it) }
    ref.textTranslateAnchorAsExpression?.also { textTranslateAnchor(it) }
    ref.textTranslateAsExpression?.also { textTranslate(it) }
    // This is the last property copied. Any symbol property not listed here stays unset on the new
    // layer.
    ref.textTranslateTransition?.also { textTranslateTransition(it) }
}
