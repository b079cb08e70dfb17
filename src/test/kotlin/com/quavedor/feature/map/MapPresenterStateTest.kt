/*
 * Attaches a stub view to the map presenter and records the simple class name of every map data it
 * emits. It then moves the rider's activity from idle to a reservation and back through the
 * ActivityController. The recorded list must be exactly browsing, approaching, browsing. A refused
 * reservation must therefore add no entry, and each real transition exactly one.
 */
package com.quavedor.feature.map

import app.map.HubState
import com.mapbox.maps.CameraState
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen
import com.quavedor.feature.map.dorrerix.FleetSwitchRequest
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * The map presenter (AppComponent.mapPresenter()) builds the map's controller from the rider's activity: browsing
 * while idle, the approach to the vehicle once it is reserved, browsing again once the reservation is cancelled.
 * A plain MapView2 stands where MainMapFragment attaches (MainMapScreenTest runs the fragment itself).
 */
@RunWith(RobolectricTestRunner::class)
class MapPresenterStateTest {

    @Before
    fun freshBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun aReservationTurnsTheMapToTheApproachAndACancelBack() {
        val app = RuntimeEnvironment.getApplication() as App
        SignInScreen.signInToMainScreen(app)
        val activity = app.component.activityController()
        val presenter = app.component.mapPresenter()
        presenter.attachView(MapScreen())
        val shown = mutableListOf<String>()
        // Entries are appended in emission order; the final assertEquals depends on that order.
        presenter.mapData.subscribe { shown += it.javaClass.simpleName }
        // Waits until the last recorded entry equals name; the whole list goes into the timeout
        // message.
        fun waitForMap(name: String) = SignInScreen.waitFor({ "map $name, shown $shown" }) { shown.lastOrNull()?.takeIf { it == name } }

        waitForMap("BrowsingViewData")
        // An unknown vehicle is refused: the activity stays idle and no new controller is built.
        assertTrue(runCatching { activity.reserveVehicle(Seed.SYSTEM_ID, "v-999", emptyMap()).blockingAwait() }.isFailure)
        activity.reserveVehicle(Seed.SYSTEM_ID, "v-101", emptyMap()).blockingAwait()
        waitForMap("ApproachingMapControllerData")
        activity.cancelReservation().blockingAwait()
        waitForMap("BrowsingViewData")
        // The exact list proves that neither the refusal nor any wait added an extra controller.
        assertEquals(listOf("BrowsingViewData", "ApproachingMapControllerData", "BrowsingViewData"), shown)
        presenter.destroy()
    }

    /**
     * The stub view emits nothing and ignores camera calls, so only the rider's activity drives
     * mapData.
     */
    private class MapScreen : MapView2 {
        override fun zoomTo(target: CameraTarget, animated: Boolean) = Unit
        override val isFollowingUser = false
        /**
         * A new subject that never emits keeps the presenter's subscription open with no input.
         */
        override fun cameraStates(): Observable<CameraState> = PublishSubject.create()
        override fun hubStates(): Observable<HubState> = PublishSubject.create()
        override fun fleetSwitchRequests(): Observable<FleetSwitchRequest> = PublishSubject.create()
        override fun resetCamera() = Unit
        override fun clearSelection() = Unit
    }
}
