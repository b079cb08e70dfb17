/*
 * Chooses between the relative and the absolute compound-drawable setters; with intrinsic bounds,
 * each drawable keeps its own size.
 */
package textview

import android.graphics.drawable.Drawable
import android.widget.TextView

/**
 * Sets the compound drawables of this text view with their intrinsic bounds; left/right when
 * [relative] is false, start/end otherwise. Drawables left out are cleared.
 */
fun TextView.setDrawables(
    start: Drawable? = null,
    top: Drawable? = null,
    end: Drawable? = null,
    bottom: Drawable? = null,
    relative: Boolean = true
) {
    if (relative) {
        // Start and end follow the layout direction, so in a right-to-left layout start is the
        // right side.
        setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
    } else {
        setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom)
    }
}
