/*
 * Treats a four-slot float array as an HSL colour plus alpha, lets callers adjust it, and converts
 * it back to a colour int.
 */
package app.extensions

import androidx.core.graphics.ColorUtils

/** A colour as [hue, saturation, lightness, alpha], the form that toFloatArray fills. */
internal fun newFloatArray(): FloatArray = FloatArray(4)

internal var FloatArray.alpha: Float
    get() = this[3]
    set(value) {
        this[3] = value
    }

/** Shifts saturation and lightness by the given amounts, kept within 0..1. */
internal fun FloatArray.adjust(saturation: Float = 0f, luminosity: Float = 0f) {
    // Each shift is clamped, so +0.3 on a saturation of 0.9 gives 1.0.
    this[1] = (this[1] + saturation).coerceIn(0f, 1f)
    this[2] = (this[2] + luminosity).coerceIn(0f, 1f)
}

/**
 * Alpha in 0..1 is multiplied by 256 and clamped: 0.5 gives 128, and 1.0 gives 256, which is
 * clamped to 255.
 */
internal fun FloatArray.toColorInt(): Int =
    ColorUtils.setAlphaComponent(ColorUtils.HSLToColor(this), (alpha * 256).toInt().coerceIn(0, 255))
