/*
 * Every helper ends in one of the two showSnackbar overloads. These make the snackbar, run the
 * optional block on it and then show it. showSnackbarText casts its String to CharSequence only to
 * select the text overload. The indefinite variants fix the duration to LENGTH_INDEFINITE.
 */
package app.extensions

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/** Shows a [Snackbar] with a string resource for the message; [action] sets it up before it shows. */
fun View.showSnackbar(
    @StringRes stringRes: Int,
    duration: Int,
    action: (Snackbar.() -> Unit)? = null
): Snackbar = Snackbar.make(this, stringRes, duration).apply {
    // The block runs before show, so actions and text settings apply from the first frame.
    action?.invoke(this)
    // The snackbar is returned already showing, so callers can dismiss it later.
    show()
}

/** Shows a [Snackbar] with the given text for [length]; [action] sets it up before it shows. */
fun View.showSnackbar(
    text: CharSequence,
    length: Int,
    action: (Snackbar.() -> Unit)? = null
): Snackbar = Snackbar.make(this, text, length).apply {
    // Same order as the resource overload: the block first, then show.
    action?.invoke(this)
    show()
}

/** Shows a [Snackbar] with a string for the message; [action] sets it up before it shows. */
fun View.showSnackbarText(
    message: String,
    duration: Int,
    action: (Snackbar.() -> Unit)? = null
): Snackbar = showSnackbar(message as CharSequence, duration, action)

/** Shows a [Snackbar] that stays until dismissed, with a string resource for the message. */
fun View.showIndefiniteSnackbar(
    @StringRes stringRes: Int,
    action: (Snackbar.() -> Unit)? = null
): Snackbar = showSnackbar(stringRes, Snackbar.LENGTH_INDEFINITE, action)

/** Shows a [Snackbar] that stays until dismissed, with a string for the message. */
fun View.showIndefiniteSnackbarText(
    message: String,
    action: (Snackbar.() -> Unit)? = null
): Snackbar = showSnackbarText(message, Snackbar.LENGTH_INDEFINITE, action)
