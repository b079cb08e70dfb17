/*
 * Fade helpers that leave the view fully opaque when they finish, plus a text setter that hides an
 * empty view.
 */
package app.extensions

import android.view.View
import android.widget.TextView

/**
 * Both fades use this duration in milliseconds.
 */
private const val VISIBILITY_ANIMATION_MS = 200L

/** Fades the view in and shows it; a shown view stays as it is. */
fun View.animateShow() {
    if (visibility == View.VISIBLE) return
    // Starts from transparent, so a view coming from GONE or INVISIBLE visibly fades in.
    alpha = 0f
    visibility = View.VISIBLE
    // setListener(null) removes any listener an earlier animation left on the view's animator.
    animate().alpha(1f).setDuration(VISIBILITY_ANIMATION_MS).setListener(null)
}

/** Fades the view out and then takes it out of the layout (gone); a gone view stays as it is. */
fun View.animateHide() {
    if (visibility == View.GONE) return
    // Visibility changes only at the end, so the view keeps its layout space while it fades.
    animate().alpha(0f).setDuration(VISIBILITY_ANIMATION_MS).withEndAction {
        visibility = View.GONE
        // Alpha is reset to 1 so that a later plain show is not invisible.
        alpha = 1f
    }
}

/** Shows the text, or hides the view when there is none. */
fun TextView.setTextOrGone(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
