/*
 * Color-int helpers: darken, lighten and desaturate convert the color to a float array through
 * toFloatArray, shift luminosity or saturation by the factor with adjust, and convert back with
 * toColorInt. Invert and the hex formatters read the channels directly with bit shifts. Alpha is
 * carried along unchanged by every helper here.
 */
package app.extensions

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.core.graphics.ColorUtils

/**
 * Darkening passes the factor negated, so 0.2 lowers luminosity where lighten with 0.2 raises it.
 */
internal fun @receiver:ColorInt Int.darken(@FloatRange(from = 0.0, to = 1.0) factor: Float): Int = toFloatArray()
    .apply { adjust(luminosity = -factor) }
    .toColorInt()

internal fun @receiver:ColorInt Int.desaturate(@FloatRange(from = 0.0, to = 1.0) factor: Float): Int =
    toFloatArray().apply { adjust(saturation = -factor) }.toColorInt()

/**
 * Each RGB channel is mirrored within 0..255 while alpha is kept, so 0xFF102030 becomes
 * 0xFFEFDFCF.
 */
@ColorInt
internal fun @receiver:ColorInt Int.invert(): Int = Color.argb(
    alpha,
    255 - red,
    255 - green,
    255 - blue
)

internal val @receiver:ColorInt Int.isTransparent: Boolean
    get() = Color.alpha(this) == 0

internal fun @receiver:ColorInt Int.lighten(@FloatRange(from = 0.0, to = 1.0) factor: Float): Int = toFloatArray()
    .apply { adjust(luminosity = factor) }
    .toColorInt()

/**
 * An unsigned shift is used so an alpha of 128 or more stays positive, for example 0xFF000000
 * gives 255 rather than -1.
 */
private val @receiver:ColorInt Int.alpha
    get() = ushr(24)

private val @receiver:ColorInt Int.red
    get() = shr(16) and 0xFF

private val @receiver:ColorInt Int.green
    get() = shr(8) and 0xFF

private val @receiver:ColorInt Int.blue
    get() = and(0xFF)

internal fun @receiver:ColorInt Int.toFloatArray(): FloatArray = newFloatArray().apply {
    alpha = Color.alpha(this@toFloatArray) / 256f
    // Writes hue, saturation and lightness into the first three slots of the same array that holds
    // the alpha.
    ColorUtils.RGBToHSL(
        Color.red(this@toFloatArray),
        Color.green(this@toFloatArray),
        Color.blue(this@toFloatArray),
        this
    )
}

/**
 * Each channel is printed as two lower-case hex digits, so 0x80FF0000 becomes "#80ff0000".
 */
internal fun @receiver:ColorInt Int.toHexArgbString(prefix: String = "#"): String =
    String.format("$prefix%02x%02x%02x%02x", this.alpha, this.red, this.green, this.blue)

internal fun @receiver:ColorInt Int.toHexRgbString(prefix: String = "#"): String =
    String.format("$prefix%02x%02x%02x", this.red, this.green, this.blue)

@ColorInt
internal fun @receiver:ColorInt Int.compositeColors(
    @ColorInt backgroundColor: Int
): Int = ColorUtils.compositeColors(this, backgroundColor)
