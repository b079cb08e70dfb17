/*
 * View contract for the map screen: a presenter moves the camera with zoomTo, reads
 * isFollowingUser, and observes camera states, hub states and fleet switch requests.
 */
package com.quavedor.feature.map

import com.quavedor.feature.map.dorrerix.FleetSwitchRequest
import com.mapbox.maps.CameraState
import io.reactivex.Observable
import app.map.HubState
import com.hannesdorfmann.mosby3.mvp.MvpView

interface MapView2 : MvpView {
    fun zoomTo(target: CameraTarget, animated: Boolean = false)
    val isFollowingUser: Boolean
    fun cameraStates(): Observable<CameraState>
    fun hubStates(): Observable<HubState>
    fun fleetSwitchRequests(): Observable<FleetSwitchRequest>
    fun resetCamera()
    fun clearSelection()
}
