/*
 * Reads colour attributes from the theme or from a style, turning an unset attribute into 0 or
 * null.
 */
package app.extensions

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes

/**
 * The colour the current theme gives the attribute (0 when the theme does not set it).
 */
@ColorInt
fun Context.getColorAttr(@AttrRes attr: Int): Int = getThemeColor(attr, null) ?: 0

/**
 * The colour a style resource gives the attribute, or null when the style does not set it.
 */
@ColorInt
fun Context.getColorFromStyle(@AttrRes attr: Int, @StyleRes style: Int): Int? {
    val styledAttributes = obtainStyledAttributes(style, intArrayOf(attr))
    // Because 0 is the fallback, a colour that really is 0 (fully transparent black) also reads as
    // unset.
    val color = styledAttributes.getColor(0, 0)
    // Recycle only after reading the value, because the TypedArray cannot be used once it is
    // recycled.
    styledAttributes.recycle()
    return color.takeUnless { it == 0 }
}
