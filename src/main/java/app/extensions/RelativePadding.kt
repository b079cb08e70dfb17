package app.extensions

import android.view.View

/**
 * Sets the relative (start/end aware) padding; a side not given keeps its current padding.
 */
fun View.setRelativePadding(
    start: Int = paddingStart,
    top: Int = paddingTop,
    end: Int = paddingEnd,
    bottom: Int = paddingBottom,
) = setPaddingRelative(start, top, end, bottom)
