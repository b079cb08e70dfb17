package app.extensions

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

/**
 * The color the style [styleRes] gives the attribute [attr]; null when the style does not set it.
 */
internal fun Context.getColorFromStyle(@AttrRes attr: Int, @StyleRes styleRes: Int): Int? {
    val values = obtainStyledAttributes(styleRes, intArrayOf(attr))
    try {
        return if (values.hasValue(0)) values.getColor(0, 0) else null
    } finally {
        values.recycle()
    }
}
