package app.extensions

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

/**
 * The color that [style] sets for [attr], or null when the style does not set it.
 */
internal fun Context.getColorFromStyle(@AttrRes attr: Int, @StyleRes style: Int): Int? {
    val values = obtainStyledAttributes(style, intArrayOf(attr))
    return try {
        if (values.hasValue(0)) values.getColor(0, 0) else null
    } finally {
        values.recycle()
    }
}
