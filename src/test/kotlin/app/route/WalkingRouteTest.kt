/*
 * Signs in, places the rider with a GPS fix and waits for the closest rental system. It then asks
 * the app's graph for the walking route to the seeded vehicle v101 in two ways. The route from the
 * vehicle pane's loader has its polyline, distance and duration checked. The route repository's
 * points must begin at the rider and end at the vehicle. A third request, to a point outside the
 * system, must complete without any value. Each subscription is disposed once its value has
 * arrived.
 */
package app.route

import android.location.Location
import app.di.rental2.SeededMap
import app.di.rental2.SeededMap.v101
import app.di.rental2.VehiclePaneData
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.DirectionsPaths
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * The walking route from the rider to the selected vehicle, as the vehicle pane (VehicleDetailsLoader)
 * and the map (RouteRepository.fetchRoutePoints) get it from the App's graph: Mapbox Directions at the directions
 * setting, answered by the backend stand-in from the request's coordinates.
 */
@RunWith(RobolectricTestRunner::class)
class WalkingRouteTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun walkingRouteToTheSelectedVehicle() {
        // Started inside the test rather than in a @Before; stopBackend stops it after.
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication() as App
        signInToMainScreen(app)
        val component = app.component
        // The rider stands at the Jungfernstieg; v-101 stands at the Rathausmarkt, about 300 m south.
        val here = Point.fromLngLat(9.9925, 53.5530)
        // Only latitude and longitude are set on the fix.
        component.locationRepository().postLocation(Location("gps").apply { latitude = here.latitude(); longitude = here.longitude() })
        // As on the main screen, the system the rider stands in is known before a vehicle is tapped.
        waitFor({ "closest system" }) { component.rentalSystemRepository().observeClosestSystem().blockingFirst().getOrNull() }
        val fleet = SeededMap.select(component)

        var pane: VehiclePaneData? = null
        // The pane is replaced on every emission until the subscription is disposed below.
        val d = component.vehicleDetailsLoader().loadDetails(Seed.SYSTEM_ID, fleet.id, v101, null, null).subscribe { pane = it }
        val route = waitFor({ "route in the pane: $pane" }) { pane?.route }
        d.dispose()
        // Along the streets: west to the vehicle's meridian, then south to it, at walking pace.
        val path = LineString.fromPolyline(route.geometry()!!, 6).coordinates()
        // Compared as longitude/latitude pairs rather than as Point objects, so only the
        // coordinates count.
        assertEquals(listOf(here, Point.fromLngLat(9.9920, 53.5530), v101.position).map { it.longitude() to it.latitude() },
            path.map { it.longitude() to it.latitude() })
        // A range rather than one number: only the scale of the two legs is checked here.
        assertTrue("distance ${route.distance()}", route.distance() in 300.0..370.0)
        // The duration must equal the distance divided by the walking speed, within 0.01; for
        // example, at a speed of 1.5, 330 m gives 220 s.
        assertEquals(route.distance() / DirectionsPaths.WALKING_SPEED, route.duration(), 0.01)

        // The map's route: the rider, the fetched points, the vehicle.
        var points: List<Point>? = null
        val p = component.routeRepository().fetchRoutePoints(here, v101.position).subscribe { points = it }
        // An empty list does not end the wait; only a non-empty one is taken.
        val drawn = waitFor({ "route points: $points" }) { points?.takeIf { it.isNotEmpty() } }
        p.dispose()
        assertEquals(here, drawn.first())
        assertEquals(v101.position, drawn.last())
        // More than the two ends, so the fetched points lie between the rider and the vehicle.
        assertTrue("points: $drawn", drawn.size > 2)

        // Harmless mistake: a vehicle outside the system's area gets no route.
        var outside: Any? = null
        var done = false
        // Three callbacks: a value, an error rethrown so the test fails, and completion.
        component.routeRepository().fetchRoute(here, Point.fromLngLat(8.6821, 50.1109)).subscribe({ outside = it }, { throw it }, { done = true })
        // Ends on completion or on any value. If only a value came, takeIf yields false, which is
        // non-null and so still ends the wait; the assertion below then fails.
        waitFor({ "no route outside the system" }) { done.takeIf { it || outside != null } }
        assertNull(outside)
    }
}
