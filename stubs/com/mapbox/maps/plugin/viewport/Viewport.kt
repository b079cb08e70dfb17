// Stand-in for Mapbox Maps SDK viewport plugin (not served here): keeps the viewport status and tells
// its observers; a follow-puck state moves the camera to the location component's last location.
package com.mapbox.maps.plugin.viewport

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPluginImpl
import com.mapbox.maps.plugin.locationcomponent.location2
import com.mapbox.maps.plugin.viewport.data.DefaultViewportTransitionOptions
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateBearing
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions
import com.mapbox.maps.plugin.viewport.state.FollowPuckViewportState
import com.mapbox.maps.plugin.viewport.state.ViewportState
import com.mapbox.maps.plugin.viewport.transition.DefaultViewportTransition
import com.mapbox.maps.plugin.viewport.transition.ViewportTransition
import java.util.concurrent.CopyOnWriteArrayList

sealed class ViewportStatus {
    data class State(val state: ViewportState) : ViewportStatus()
    data class Transition(val transition: ViewportTransition, val toState: ViewportState) : ViewportStatus()
    object Idle : ViewportStatus()
}

class ViewportStatusChangeReason private constructor(val reason: String) {
    override fun toString() = reason

    companion object {
        @JvmField val IDLE_REQUESTED = ViewportStatusChangeReason("IDLE_REQUESTED")
        @JvmField val TRANSITION_STARTED = ViewportStatusChangeReason("TRANSITION_STARTED")
        @JvmField val TRANSITION_SUCCEEDED = ViewportStatusChangeReason("TRANSITION_SUCCEEDED")
    }
}

fun interface ViewportStatusObserver {
    fun onViewportStatusChanged(from: ViewportStatus, to: ViewportStatus, reason: ViewportStatusChangeReason)
}

class ViewportPlugin internal constructor(private val mapView: MapView) {
    private val observers = CopyOnWriteArrayList<ViewportStatusObserver>()

    var status: ViewportStatus = ViewportStatus.Idle
        private set

    fun addStatusObserver(observer: ViewportStatusObserver) {
        observers += observer
    }

    fun removeStatusObserver(observer: ViewportStatusObserver) {
        observers -= observer
    }

    fun makeFollowPuckViewportState(options: FollowPuckViewportStateOptions): FollowPuckViewportState =
        FollowPuckViewportState(options)

    fun makeDefaultViewportTransition(options: DefaultViewportTransitionOptions): DefaultViewportTransition =
        DefaultViewportTransition(options)

    /**
     * Runs synchronously: observers see Transition and then State before this returns, and the
     * transition's options such as maxDurationMs are ignored; the SDK animates and reports success
     * only when the animation ends.
     */
    fun transitionTo(targetState: ViewportState, transition: ViewportTransition? = null) {
        setStatus(ViewportStatus.Transition(transition ?: DefaultViewportTransition(DefaultViewportTransitionOptions.Builder().build()), targetState), ViewportStatusChangeReason.TRANSITION_STARTED)
        if (targetState is FollowPuckViewportState) followPuck(mapView.getMapboxMap(), targetState.options)
        setStatus(ViewportStatus.State(targetState), ViewportStatusChangeReason.TRANSITION_SUCCEEDED)
    }

    fun idle() = setStatus(ViewportStatus.Idle, ViewportStatusChangeReason.IDLE_REQUESTED)

    /**
     * Sets the camera once; later locations don't move it, it does nothing with no location yet,
     * and SyncWithLocationPuck gives no bearing, unlike the SDK, which keeps tracking the puck.
     */
    private fun followPuck(map: MapboxMap, options: FollowPuckViewportStateOptions) {
        val location = (mapView.location2 as? LocationComponentPluginImpl)?.lastLocation ?: return
        map.setCamera(
            CameraOptions.Builder()
                .center(location)
                .zoom(options.zoom)
                .pitch(options.pitch)
                .padding(options.padding)
                .bearing((options.bearing as? FollowPuckViewportStateBearing.Constant)?.bearing)
                .build()
        )
    }

    private fun setStatus(to: ViewportStatus, reason: ViewportStatusChangeReason) {
        val from = status
        status = to
        observers.forEach { it.onViewportStatusChanged(from, to, reason) }
    }
}

val MapView.viewport: ViewportPlugin get() = getMapboxMap().getOrCreatePlugin("viewport") { ViewportPlugin(this) }
