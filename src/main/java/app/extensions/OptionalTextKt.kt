/*
 * Sets a string resource as the text, then hides the view when that string is empty or whitespace
 * and shows it otherwise.
 */
package app.extensions

import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible

/** Shows the string, or hides the view when the string is blank (texts named "_optional" may be left empty). */
fun TextView.setOptionalText(@StringRes textRes: Int) {
    val value = context.getString(textRes)
    text = value
    isVisible = value.isNotBlank()
}
