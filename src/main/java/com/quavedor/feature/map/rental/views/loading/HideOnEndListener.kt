package com.quavedor.feature.map.rental.views.loading

import android.view.View
import android.view.animation.Animation

/**
 * Hides the overlay with GONE after the fade-out ends, so it takes no layout space or touches
 * afterwards. The end of a fade-out that a fade-in cancelled and replaced hides nothing.
 */
internal class HideOnEndListener(private val group: LoadingOverlayViewGroup) : Animation.AnimationListener {

    override fun onAnimationEnd(p0: Animation?) {
        if (group.animation == null || group.animation === p0) {
            group.visibility = View.GONE
        }
    }

    override fun onAnimationRepeat(p0: Animation?) {}

    override fun onAnimationStart(p0: Animation?) {}
}
