/*
 * Content view for a Material transient bottom bar that fades the whole layout in when shown and
 * out when hidden, with the bar's delay and duration.
 */
package com.quavedor.bottombar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.snackbar.BaseTransientBottomBar

internal class BottomBarContentLayout(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs), BaseTransientBottomBar.ContentViewCallback {

    override fun animateContentIn(delay: Int, duration: Int) {
        // Alpha is reset first so the fade always starts from fully transparent, even if an
        // earlier animation stopped partway.
        alpha = 0f
        animate()
            .alpha(1f)
            .setDuration(duration.toLong())
            .setStartDelay(delay.toLong())
            .start()
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        alpha = 1f
        animate()
            .alpha(0f)
            .setDuration(duration.toLong())
            .setStartDelay(delay.toLong())
            .start()
    }
}
