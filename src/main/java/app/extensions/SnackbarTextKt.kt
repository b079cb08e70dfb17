package app.extensions

import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.R.id as g_2

/**
 * Allow snack bar with multiple line of text.
 */
fun Snackbar.allowMultilineText() {
    // Does nothing if the snackbar view has no text view with that id.
    view.findViewById<TextView>(g_2.snackbar_text)?.apply {
        setSingleLine(false)
    }
}
