/*
 * Cycles through a ViewGroup's visible children by crossfading their alpha, so only one child is
 * opaque at a time. A Handler repeatedly posts resetRunnable, which advances the page, while
 * running. Each animation is stored in currentAnimator, whose delegate cancels the previous set. A
 * cancelled fade snaps its views to their final alpha. Attaching the container only restores the
 * current page's alphas, and detaching stops cycling. Children are counted only while VISIBLE, so
 * hiding a child shifts every later index.
 */
package app.resources

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ViewCycler(
    private val container: ViewGroup,
    private var shortDelay: Boolean = false,
) {

    private var running = false
    private var currentIndex = 0
    private var currentAnimator: AnimatorSet? by CurrentAnimatorDelegate()
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the cycler.
     */
    private val handler = Handler()

    /**
     * Each run reposts itself at a fixed 3500 ms, so shortDelay only shortens the first step.
     */
    private val resetRunnable: Runnable by lazy {
        Runnable {
            showPage(currentIndex + 1, false)
            handler.postDelayed(resetRunnable, 3500)
        }
    }

    init {
        container.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                showOnlyPage(currentIndex)
            }

            override fun onViewDetachedFromWindow(v: View) {
                stopCycling()
            }
        })
    }

    private fun visibleChildren(): Sequence<View> = container.children.filter { it.visibility == View.VISIBLE }

    private fun crossfade(oldView: View, newView: View, duration: Long) {
        val alphaAnimationFrom = createFadeAnimator(
            view = oldView,
            fromAlpha = 1f,
            toAlpha = 0f,
            duration = duration,
        )

        val alphaAnimationTo = createFadeAnimator(
            view = newView,
            fromAlpha = 0f,
            toAlpha = 1f,
            duration = duration,
        )

        currentAnimator = AnimatorSet().playTogetherAndStart(alphaAnimationFrom, alphaAnimationTo)
    }

    private fun createFadeAnimator(view: View, fromAlpha: Float, toAlpha: Float, duration: Long): ObjectAnimator {
        val alphaAnim = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha)

        alphaAnim.addListener(FadeListener(view, toAlpha))

        return alphaAnim.setDuration(duration)
    }

    private fun AnimatorSet.playCollectionAndStart(animators: Collection<Animator>): AnimatorSet {
        playTogether(animators)
        start()
        return this
    }

    private fun AnimatorSet.playTogetherAndStart(vararg animators: Animator): AnimatorSet {
        playTogether(*animators)
        start()
        return this
    }

    fun showPage(index: Int = currentIndex + 1, fast: Boolean) {
        val children = visibleChildren().toList()
        if (children.isEmpty()) return

        // Example: with 3 visible children and currentIndex 2, the default index 3 gives newIndex
        // 0, fading child 2 out and child 0 in.
        val newIndex = index % children.size

        // If hiding children left currentIndex out of range, there is no valid old view to fade.
        // The cycler jumps straight to the new page instead.
        if (currentIndex >= children.size) {
            showOnlyPage(newIndex)
        } else if (newIndex != currentIndex) {
            // Reads currentIndex before updating it; an old index that exceeds the list size
            // after children were hidden is handled above without a crossfade.
            crossfade(children[currentIndex], children[newIndex], if (fast) 200 else 600)
            currentIndex = newIndex
        }
    }

    fun isRunning(): Boolean {
        return running
    }

    fun setShortDelay(shortDelay: Boolean) {
        this.shortDelay = shortDelay
    }

    fun showOnlyPage(index: Int = currentIndex) {
        // An empty child list never runs the lambda, so the modulo can't divide by zero.
        visibleChildren().forEachIndexed { id, view ->
            this.currentIndex = index % visibleChildren().toList().size
            val isCurrentAlpha = if (id == this.currentIndex) 1f else 0f

            // Alpha is written only when it differs, to avoid redundant view updates.
            if (isCurrentAlpha != view.alpha) {
                view.alpha = isCurrentAlpha
            }
        }
    }

    fun startCycling() {
        if (running) return

        // This clears any leftover animation or posted runnable before the new schedule starts.
        stopCycling()
        showOnlyPage(currentIndex)

        // With one or zero visible children there is nothing to cycle, so running stays false.
        if (visibleChildren().count() > 1) {
            running = true

            handler.postDelayed(resetRunnable, if (shortDelay) 600 else 3500)
        }
    }

    fun stopCycling() {
        running = false

        currentAnimator?.cancel()
        // Passing null removes every pending post on this handler, including resetRunnable.
        handler.removeCallbacksAndMessages(null)
    }

    fun fadeOutAll() {
        stopCycling()

        // Only children that are not yet transparent fade, each from its current alpha. An empty
        // list starts an empty set.
        currentAnimator = AnimatorSet().playCollectionAndStart(
            visibleChildren()
                .filterNot { it.alpha == 0f }
                .map { createFadeAnimator(it, it.alpha, 0f, 600) }
                .toList()
        )
    }

    // Snaps the view to the target alpha when its fade is cancelled.
    private class FadeListener(
        private val view: View,
        private val endAlpha: Float,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) { }
        override fun onAnimationEnd(animation: Animator) { }
        override fun onAnimationCancel(animation: Animator) {
            view.alpha = endAlpha
        }

        override fun onAnimationRepeat(animation: Animator) { }
    }

    /**
     * Assigning a new set cancels the old one after the new set has already started. Cancelling
     * triggers each FadeListener, so views left mid-fade jump to their end alpha.
     */
    private class CurrentAnimatorDelegate : ObservableProperty<AnimatorSet?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: AnimatorSet?, newValue: AnimatorSet?) {
            oldValue?.cancel()
        }
    }
}
