package com.quavedor.feature.map.rental.views.loading

import android.view.View
import android.view.animation.Animation

/**
 * Hides the overlay with GONE after the fade-out ends, so it takes no layout space or touches
 * afterwards.
 */
internal class HideOnEndListener(private val group: LoadingOverlayViewGroup) : Animation.AnimationListener {

    override fun onAnimationEnd(p0: Animation?) {
        group.visibility = View.GONE
    }

    override fun onAnimationRepeat(p0: Animation?) {}

    override fun onAnimationStart(p0: Animation?) {}
}
