/*
 * Slides a single child leftward in an endless loop when the child is wider than the view, and
 * draws a second copy of the content after a gap so the text appears to wrap around. A
 * layout-change listener on the child decides whether a marquee is needed and sets the animator's
 * range. Assigning `marqueeAnimator` goes through an observable delegate that ends the old
 * animator and starts the new one. Each repeat pauses the animator and resumes it after
 * `startDelay`. Attaching registers the listener and detaching removes it. Both need a child at
 * index 0.
 */
package com.quavedor.common.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.HorizontalScrollView
import app.extensions.dp
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class HorizontalMarqueeView(context: Context, attrs: AttributeSet?) :
    HorizontalScrollView(context, attrs) {

    /**
     * Serves both as the initial delay and, through RepeatPauseListener, as the pause held at the
     * start of every later loop.
     */
    private val startDelay = 1_200L
    private val duration = 4_000L

    // Space between the end of the content and its repeated copy, in dp
    private val gap = 48

    /**
     * Assigning the delegated property ends the previous animator and starts the new one, so
     * setting null stops a running marquee.
     */
    private val animatorDelegate = AnimatorChangeObserver(null)
    private var marqueeAnimator: ObjectAnimator? by animatorDelegate

    /**
     * childW comes from the child's new bounds, so the check below compares the new content width
     * against this view's width.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener listener@{ v, l, t, r, b, oL, oT, oR, oB ->
        val childW = r - l
        val animation = marqueeAnimator

        // Content that fits needs no marquee, so any running animator is ended and none is created.
        if (width >= childW) {
            marqueeAnimator = null
            return@listener
        }

        // If the width is unchanged and an animator exists, it keeps running rather than
        // restarting. On attach the old bounds are all 0, so this never short-circuits there.
        if (oR - oL == childW && animation != null) {
            return@listener
        }

        val startValue = 0f
        // Moving left by the child width plus the gap puts the second copy, drawn at child.width +
        // gap in dispatchDraw, exactly where the original began. For example, child 500 and gap.dp
        // 96 gives -596, so restarting at 0 looks seamless.
        val endValue = -(childW + gap.dp).toFloat()

        // Reuses the existing animator with the new range. One ended on detach is not started, so
        // it is started again here.
        if (animation != null) {
            animation.setFloatValues(startValue, endValue)
            if (!animation.isStarted) {
                animation.start()
            }
        } else {
            // Not started here; the delegate starts it on assignment.
            marqueeAnimator = createMarqueeAnimator(endValue)
        }
    }

    init {
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        isFocusable = false
        // Lets the content draw into the padding instead of being clipped there.
        clipToPadding = false
    }

    /**
     * Returning false from both handlers means touches are neither intercepted nor consumed, so
     * the user cannot scroll it.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean = false
    override fun onTouchEvent(ev: MotionEvent?): Boolean = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val child = getChildAt(0)
        // Runs the listener once with the current bounds before registering it, so a marquee is
        // set up even if no later layout change happens.
        layoutChangeListener.onLayoutChange(
            child,
            child.left, child.top, child.right, child.bottom,
            0, 0, 0, 0
        )
        child.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        getChildAt(0).removeOnLayoutChangeListener(layoutChangeListener)
        // Ending an infinite animator jumps to its end value; ResetTranslationListener then puts
        // the child back at 0.
        marqueeAnimator?.end()
    }

    private fun createMarqueeAnimator(endX: Float): ObjectAnimator {
        val child = getChildAt(0)

        // RESTART jumps back to 0 after each cycle, and the easing slows the content at both ends
        // of the pass.
        val animator = ObjectAnimator.ofFloat(child, "translationX", 0f, endX).apply {
            addListener(RepeatPauseListener(this, this@HorizontalMarqueeView))
            addListener(ResetTranslationListener(child))
            this.duration = this@HorizontalMarqueeView.duration
            this.startDelay = this@HorizontalMarqueeView.startDelay
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()
        }

        return animator
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        val child = getChildAt(0)
        // Same test as the listener, since the child's width equals r - l there.
        if (width < child.width) {
            // Draw the content a second time behind the gap so the scrolling text loops
            canvas.run {
                translate(child.width.toFloat() + gap.dp, 0f)
                super.dispatchDraw(canvas)
            }
        }
    }

    class RepeatPauseListener(
        private val animator: ObjectAnimator,
        private val marqueeView: HorizontalMarqueeView
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(p0: Animator?) = Unit
        override fun onAnimationCancel(p0: Animator?) = Unit
        override fun onAnimationEnd(p0: Animator?) = Unit

        /**
         * Holds the content at its start position for startDelay on every repeat, matching the
         * pause before the first run.
         */
        override fun onAnimationRepeat(p0: Animator?) {
            animator.pause()
            marqueeView.postDelayed(ResumeRunnable(animator), marqueeView.startDelay)
        }
    }

    private class ResumeRunnable(private val animator: ObjectAnimator) : Runnable {
        /**
         * Resume has no effect if the animator is not paused, for example after it was ended.
         */
        override fun run() = animator.resume()
    }


    class ResetTranslationListener(private val view: View) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) = Unit

        /**
         * Without this, end() would leave the child offset by the full end value, off to the left.
         */
        override fun onAnimationEnd(animation: Animator?) {
            view.translationX = 0f
        }

        override fun onAnimationCancel(animation: Animator?) = Unit
        override fun onAnimationRepeat(animation: Animator?) = Unit
    }

    private class AnimatorChangeObserver(value: ObjectAnimator?) :
        ObservableProperty<ObjectAnimator?>(value) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: ObjectAnimator?,
            newValue: ObjectAnimator?
        ) {
            // Assigning the same instance ends it and then starts it again, which restarts it from
            // 0.
            oldValue?.end()
            newValue?.start()
        }
    }
}
