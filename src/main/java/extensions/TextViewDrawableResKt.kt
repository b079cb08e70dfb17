/*
 * Start and end are relative, so they swap sides in right-to-left layouts; top and bottom are
 * cleared, and intrinsic bounds keep each drawable's own size.
 */
package extensions

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

/**
 * Sets the start and end compound drawables from resources, [endSpace] px between them and the text, all
 * tinted with [tint].
 */
fun TextView.setDrawables(
    @DrawableRes start: Int,
    @DrawableRes end: Int,
    endSpace: Int,
    @ColorInt tint: Int,
) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        ContextCompat.getDrawable(context, start),
        null,
        ContextCompat.getDrawable(context, end),
        null
    )
    compoundDrawablePadding = endSpace
    // One ColorStateList for all states, so pressed or disabled views keep the same tint.
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(tint))
}
