/*
 * Unlike setTextRes, shows the view even when the text is empty.
 */
package extensions

import android.view.View
import android.widget.TextView

/** Sets [text] and makes the view visible. */
fun TextView.setTextAndShow(text: CharSequence) {
    this.text = text
    visibility = View.VISIBLE
}
