package com.quavedor.feature.map

import com.quavedor.feature.map.dorrerix.FleetSwitchRequest
import com.mapbox.maps.CameraState
import ru.Observable2
import app.map.HubState
import wo.BaseView

interface MapView2 : BaseView {
    /**
     * Without animation the camera jumps straight to the target.
     */
    fun zoomTo(target: CameraTarget, animated: Boolean = false)
    val isFollowingUser: Boolean
    fun cameraStates(): Observable2<CameraState>
    fun hubStates(): Observable2<HubState>
    fun fleetSwitchRequests(): Observable2<FleetSwitchRequest>
    fun resetCamera()
    fun clearSelection()
}
