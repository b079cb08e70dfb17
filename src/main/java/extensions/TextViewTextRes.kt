/*
 * Visibility follows the resolved string, so whitespace alone hides the view just as an empty
 * string does.
 */
package extensions

import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible

/**
 * Shows the text of [textRes]; an optional text left blank hides the view instead.
 */
fun TextView.setTextRes(@StringRes textRes: Int) {
    val value = context.getString(textRes)
    text = value
    isVisible = value.isNotBlank()
}
