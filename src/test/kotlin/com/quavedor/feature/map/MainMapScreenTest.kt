/*
 * Builds the main map through SeededMap on a fresh test backend, then reads the map style's
 * GeoJSON sources. They must show that the seeded vehicles outside a hub, the hub and the rental
 * system reach the map. The test then checks the hub sheet's list layout, and that the locate
 * button moves the camera to a posted location. Last, a tap on empty map must leave the activity
 * Idle. The local helpers ids and sources read the style captured by getStyle, so each poll sees
 * that style's current source data.
 */
package com.quavedor.feature.map

import android.location.Location
import app.activity.ActivityState
import app.di.rental2.SeededMap
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import app.di.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavedor.feature.map.rental.views.hubselected.HubBottomSheetView
import org.junit.runner.RunWith
import kotlin.math.abs
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * After signing in, the main screen opens on the map (MainMapFragment, the start of its navigation
 * graph); the seeded system, its fleet's vehicles and its hub reach the map's style (the Mapbox stand-in keeps its
 * sources), and the locate button follows the rider's location.
 */
@RunWith(RobolectricTestRunner::class)
class MainMapScreenTest {

    /**
     * Runs before each test, so every test starts from the backend's seed.
     */
    @Before
    fun freshBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun mainScreenShowsTheSeededVehiclesAndHubOnTheMap() {
        val app = RuntimeEnvironment.getApplication() as App
        // The second element of the pair is the map fragment, on which the binding, requireView
        // and isAdded are used.
        val map = SeededMap.mainMap(app).second
        val mapboxMap = map.bindingOf().mapView.getMapboxMap()
        var style: Style? = null
        // The style arrives through a callback, so style can stay null for a while, and ids gives
        // an empty set until it is set.
        mapboxMap.getStyle { style = it }
        // Collects the feature ids of one GeoJSON source. A missing style, a missing source, or
        // data that is not a FeatureCollection all give an empty set.
        fun ids(source: String) = ((style?.getStyleSource(source) as? GeoJsonSource)?.data as? FeatureCollection)
            ?.features().orEmpty().mapNotNull { it.id() }.toSet()
        fun sources() = style?.styleSources.orEmpty().associate { it.id to ids(it.id) }

        // Only vehicles with no hubId are expected in the vehicles source, and the sets must match
        // exactly, with no extra and none missing.
        val seeded = BackendStandIn.state.vehicles.values.filter { it.hubId == null }.map { it.id }.toSet()
        // The device is online: its network comes up for each callback the map registers, as Android tells them.
        val online = SeededMap.online(app)
        waitFor({ "seeded vehicles $seeded on the map, sources ${sources()}" }) {
            // online() is called on every pass, so callbacks the map registers after the first
            // pass also see the network come up.
            online()
            ids("vehicles").takeIf { it == seeded }
        }
        // Waits until the hub source holds a feature with id "1".
        waitFor({ "the seeded hub on the map, sources ${sources()}" }) { ids("hubs_source").takeIf { "1" in it } }
        assertEquals(setOf(Seed.SYSTEM_ID), ids("rentalSystems"))
        // The hub sheet lays its list of the hub's vehicles out.
        val hubSheet = map.requireView().findViewById<HubBottomSheetView>(R.id.hubSelectedView)
        assertTrue(hubSheet.findViewById<RecyclerView>(R.id.recyclerView).layoutManager is LinearLayoutManager)

        // The locate button brings the camera to the rider's own location.
        app.component.locationRepository().postLocation(Location("gps").apply { latitude = 53.5530; longitude = 9.9925 })
        assertTrue(map.bindingOf().aboveVehiclePane.centerCameraFab.performClick())
        waitFor({ "camera at the rider (${mapboxMap.cameraState.center})" }) {
            // Compared within 1e-6 degrees, because the camera centre is a double that need not
            // equal the posted values exactly.
            mapboxMap.cameraState.center.takeIf { abs(it.latitude() - 53.5530) < 1e-6 && abs(it.longitude() - 9.9925) < 1e-6 }
        }

        // Harmless mistake: a tap where nothing is drawn selects nothing; the rider stays browsing.
        map.onMapClick(Point.fromLngLat(10.2, 53.7))
        // waitFor { true } runs the looper for one 20 ms step, so the tap's posted effects are
        // processed before the checks.
        waitFor { true }
        // The activity stream's first value is its current state, which must still be Idle.
        assertEquals(ActivityState.Idle, app.component.activityController().activityStream.blockingFirst())
        assertTrue(map.isAdded)
    }
}
