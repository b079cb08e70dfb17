/*
 * Visibility is set at start, so a GONE or INVISIBLE overlay is drawn while the animation runs.
 */
package com.quavedor.feature.map.rental.views.loading

import android.view.View
import android.view.animation.Animation

/**
 * Makes the overlay visible as its fade-in starts; the counterpart of HideOnEndListener.
 */
internal class ShowOnStartListener(private val group: LoadingOverlayViewGroup) : Animation.AnimationListener {

    override fun onAnimationStart(p0: Animation?) {
        group.visibility = View.VISIBLE
    }

    /**
     * Nothing undoes it afterwards, so the overlay stays visible.
     */
    override fun onAnimationEnd(p0: Animation?) {}

    override fun onAnimationRepeat(p0: Animation?) {}
}
