/*
 * On every insets dispatch, adds the system bar insets to the view's original padding.
 */
package app.extensions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Lets this view draw behind the system bars and pads it by their insets, so its content stays
 * clear of them.
 */
fun View.setEdgeToEdge() {
    // The padding is captured once, so repeated dispatches add to the original values instead of
    // piling onto the previous result.
    val start = paddingLeft
    val top = paddingTop
    val end = paddingRight
    val bottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(start + insets.left, top + insets.top, end + insets.right, bottom + insets.bottom)
        // CONSUMED keeps the insets from reaching child views, which would otherwise pad a second
        // time.
        WindowInsetsCompat.CONSUMED
    }
    // Asks for a dispatch now, so the padding applies without waiting for the next layout change.
    ViewCompat.requestApplyInsets(this)
}
