/*
 * A loading indicator that runs its scale animation only while attached and visible. It starts on
 * attach or when it becomes visible, and it cancels on detach or when hidden. The animator is
 * built lazily by ScaleAnimatorFactory.
 */
package com.quavedor.common.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.binding2.LoadingIndicatorBinding
import app.extensions.viewGroupBinding

class PickebikePinLoadingIndicator(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    internal val binding: LoadingIndicatorBinding by viewGroupBinding(PickebikeLoadingIndicatorBindingInflater)

    private val animation: ObjectAnimator by lazy(ScaleAnimatorFactory(this))

    /**
     * Both the view's own visibility and its window's visibility must be VISIBLE.
     */
    private fun startAnimationIfVisible() { if (visibility == VISIBLE && windowVisibility == VISIBLE) startAnimation(animation) }

    private fun startAnimation(animator: ObjectAnimator) {
        // Repeated visibility callbacks must not restart an animation that is already running.
        if (!animator.isStarted) {
            animator.start()
        }
    }

    /**
     * Reading `animation` here creates the lazy animator if it does not exist yet.
     */
    private fun cancelAnimation() { animation.cancel() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimationIfVisible()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    /**
     * The aggregated value also reflects hidden ancestors.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) {
            startAnimationIfVisible()
        } else {
            cancelAnimation()
        }
    }

    companion object

}
