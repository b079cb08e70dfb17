/*
 * Animates a route into a GeoJSON source by drawing a growing prefix of the line over a fixed
 * time. Each route assignment goes through the observable route property into onRouteChanged,
 * which uses the draw state to start an animation, redraw the full line, or clear it. The
 * currentAnimation property holds the single running animator: replacing it cancels the old one
 * before starting the new one. The animator's listener moves the state to IN_PROGRESS and
 * FINISHED.
 */
package app.route

import android.animation.Animator
import android.animation.TimeAnimator
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import logging.Logger
import app.map.style.clearSource
import kotlin.math.PI
import kotlin.math.sin
import kotlin.properties.Delegates

class RouteDrawer(private val routeSource: GeoJsonSource) {

    /**
     * The JvmName keeps the generated private setter from clashing with the public setRoute on the
     * JVM; every assignment, even of an equal list, calls onRouteChanged.
     */
    @set:JvmName("assignRoute") private var route: List<Point>? by Delegates.observable(null) { _, _, newValue ->
        onRouteChanged(newValue)
    }

    private var currentAnimation: TimeAnimator? by Delegates.observable(null) { _, oldAnimator, newAnimator ->
        oldAnimator?.cancel()
        newAnimator?.start()
    }

    private var state: DrawState = DrawState.NOT_STARTED

    fun setRoute(route: List<Point>?) {
        this.route = route
    }

    private fun onRouteChanged(route: List<Point>?) {
        // Only routes of three or more points are drawn; null, empty, one- and two-point routes
        // take the clearing branch.
        if (route != null && route.size > 2) {
            when (state) {
                DrawState.NOT_STARTED -> startAnimation(route)
                DrawState.FINISHED -> drawFullRoute(route)
                // A route arriving mid-animation is ignored, and the running animation keeps
                // drawing the route it started with.
                DrawState.IN_PROGRESS -> {}
            }
        } else {
            if (state == DrawState.IN_PROGRESS) {
                setAnimator(null)
            }
            routeSource.clearSource()
            // A non-null short route clears the line but keeps the state, so only null makes the
            // next long route animate again instead of appearing at once.
            if (route == null) {
                state = DrawState.NOT_STARTED
            }
        }
    }

    private fun drawFullRoute(route: List<Point>) {
        routeSource.geometry(route.toLineString())
        state = DrawState.FINISHED
    }

    private fun startAnimation(route: List<Point>) {
        val segmentsWithLengths = route.toSegments()
        val animation = TimeAnimator()
        animation.setTimeListener { animator, totalTime, _ ->
            if (totalTime > ROUTE_DRAWING_TIME) {
                animator.end()
                routeSource.geometry(route.toLineString())
            } else {
                // For example, a totalTime of 750 ms gives a progress of 0.5, which eases to
                // sin(π/4) ≈ 0.71, so about 71% of the route length is drawn.
                val progress = totalTime / ROUTE_DRAWING_TIME.toDouble()
                val easedProgress = easeProgress(progress)
                val sliced = segmentsWithLengths.sliceRoute(easedProgress)
                routeSource.geometry(sliced.toLineString())
            }
        }
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                state = DrawState.IN_PROGRESS
                Logger.d("Route drawing animation started")
            }

            override fun onAnimationEnd(animation: Animator) {
                state = DrawState.FINISHED
                Logger.d("Route drawing animation finished")
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        setAnimator(animation)
    }

    /**
     * Returns eased progress (between 0.0 ... 1.0) of route drawing
     */
    private fun easeProgress(progress: Double): Double {
        return sin(progress * (PI / 2))
    }

    private fun setAnimator(animator: TimeAnimator?) {
        currentAnimation = animator
    }

    private enum class DrawState {
        NOT_STARTED,
        IN_PROGRESS,
        FINISHED
    }

    companion object {
        private const val ROUTE_DRAWING_TIME =
            1500 // how long it takes to show full route, in milliseconds
    }

}
