/*
 * Each setter sets visibility in both branches. A view hidden for one value is shown again when a
 * later call brings content.
 */
package app.extensions

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.widget.TextViewCompat

/**
 * Small text-view setters shared by list rows: a missing text hides the view instead of leaving it
 * empty.
 */
object TextBinding {

    /** Shows the text, or hides the view when there is none. */
    fun setTextOrHide(view: TextView, text: CharSequence?) {
        view.text = text
        // An empty string counts as missing, just like null.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows the string resource, or hides the view when there is none (null or 0). */
    fun setTextResource(view: TextView, @StringRes textRes: Int?) {
        // 0 is never a valid resource id, so it is treated like null. The hidden view keeps
        // whatever text it had.
        if (textRes == null || textRes == 0) {
            view.visibility = View.GONE
        } else {
            view.setText(textRes)
            view.visibility = View.VISIBLE
        }
    }

    /** The timer's text and its compound drawables take the same colour. */
    fun setTimerTextColor(view: TextView, colors: ColorStateList) {
        view.setTextColor(colors)
        // The drawables are tinted with the same state list, so they follow the text through
        // pressed or disabled states.
        TextViewCompat.setCompoundDrawableTintList(view, colors)
    }
}
