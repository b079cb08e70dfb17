/*
 * Covers two behaviours in one scenario. First, a RentalSystemsMapLayer added to an empty Mapbox
 * Style receives the seeded fleet's inverted geofence. The test checks that the three geofence
 * layers exist in order, that their colours have non-zero alpha, and that the drawn multipolygon's
 * first hole contains v-101's point. Second, it posts rider fixes to the app's LocationRepository
 * and runs resolveVehiclePosition twice. The app's own LockedVehicleSharedViewLogic, with no
 * accuracy range, lets a far rider through. A hand-built instance whose FlavorConfig copies
 * BrandFlavorConfig but adds a range passes a rider beside the vehicle and returns an error for
 * one 300 m away.
 */
package app.di.reportdata

import android.Manifest
import android.location.Location
import android.view.ContextThemeWrapper
import app.di.AppLanguageApiCodeProvider
import app.di.rental2.SeededMap
import app.location2.LocationPermissionChecker
import app.map.RentalSystemsMapLayer
import app.service.di.BrandFlavorConfig
import app.service.di.CheckOutLocationAccuracySetup
import app.service.di.FlavorConfig
import app.ui.UiConvertibleThrowable
import com.mapbox.geojson.Feature
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend

/**
 * The fleet's no-parking area (its inverted geofence from the backend stand-in) drawn by the map's
 * RentalSystemsMapLayer in the geofence style, and the check that the rider stands near the vehicle
 * (LockedVehicleSharedViewLogic from the App's graph): skipped in this flavour, which sets no accuracy range; with a
 * range it refuses a rider too far away.
 */
@RunWith(RobolectricTestRunner::class)
class GeofenceAndNearVehicleTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun geofenceIsDrawnAndRiderMustStandNearTheVehicle() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication() as App
        signInToMainScreen(app)
        val component = app.component
        val fleet = SeededMap.fleet(component)

        // The area outside the system's is no-parking: the world with the system's area cut out, in three layers.
        val style = Style("")
        // The map's context: the main screen's, in the app's theme.
        val layer = RentalSystemsMapLayer(ContextThemeWrapper(app, app.resources.getIdentifier("AppTheme", "style", app.packageName)))
        layer.addToStyle(style)
        // The !! requires the seeded fleet to carry an inverted geofence. Feature.fromGeometry
        // wraps it without properties.
        layer.setGeofence(Feature.fromGeometry(fleet.invertedGeofence!!))
        assertEquals(listOf("geofence-line-layer", "geofence-fill-layer", "geofence-shadow-layer"),
            style.styleLayers.map { it.id }.filter { it.startsWith("geofence-") })
        style.styleLayers.filter { it.id.startsWith("geofence-") }.forEach { info ->
            val colors = style.getStyleLayer(info.id)!!.properties.filterKeys { it.endsWith("Color") }.values
            // In an rgba colour expression, argument 3 is alpha, so every colour property of each
            // geofence layer must be at least partly opaque.
            assertTrue("${info.id} colours: $colors", colors.isNotEmpty() && colors.all { ((it as Expression).arguments[3].literalValue as Double) > 0.0 })
        }
        val drawn = ((style.getStyleSource("geofence-source") as GeoJsonSource).data as Feature).geometry() as MultiPolygon
        // coordinates()[0] is the first polygon. In GeoJSON its ring 0 is the outer ring, here the
        // world, and ring 1 is the first hole, which is the system area.
        val hole = drawn.coordinates()[0][1]
        // The point is compared with the hole's minimum and maximum longitude and latitude, that
        // is, with its bounding box rather than the ring itself.
        assertTrue("system area: $hole", Point.fromLngLat(9.9920, 53.5503).let { p ->
            hole.minOf { it.longitude() } < p.longitude() && p.longitude() < hole.maxOf { it.longitude() } &&
                hole.minOf { it.latitude() } < p.latitude() && p.latitude() < hole.maxOf { it.latitude() }
        })

        // The flavour sets no accuracy range, so the app skips the position check: 300 m away, the start goes on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val v101 = Observable.just(Point.fromLngLat(9.9920, 53.5503))
        val location = component.locationRepository()
        // This fix is 0.0027 degrees of latitude north of v-101 (53.5530 against 53.5503), which
        // is about 300 m.
        val jungfernstieg = Location("gps").apply { latitude = 53.5530; longitude = 9.9925; accuracy = 10f }
        location.postLocation(jungfernstieg)
        // blockingAwait returns only if the Completable completes; an error would be rethrown and
        // fail the test.
        component.lockedVehicleSharedViewLogic().resolveVehiclePosition(v101).blockingAwait()

        // A flavour with a range (its check-out accuracy setup's): next to v-101 (at the Rathausmarkt) the check passes.
        val ranged = object : FlavorConfig() {
            override val mapboxSetup = BrandFlavorConfig.mapboxSetup
            override val tagIds = BrandFlavorConfig.tagIds
            override fun buildProviders(apiCodeProvider: AppLanguageApiCodeProvider) = BrandFlavorConfig.buildProviders(apiCodeProvider)
            // The range runs from the check-out setup's desired accuracy to its fallback accuracy,
            // both as floats.
            override val accuracyRange = CheckOutLocationAccuracySetup().let { it.desiredAccuracy.toFloat()..it.fallbackAccuracy.toFloat() }
        }
        val check = LockedVehicleSharedViewLogic(location, LocationPermissionChecker(app), UserLocationErrors(), ranged)
        // This fix is 0.0001 degrees off in both latitude and longitude, roughly 11 m and 7 m, so
        // about 13 m from v-101.
        location.postLocation(Location("gps").apply { latitude = 53.5504; longitude = 9.9921; accuracy = 10f })
        check.resolveVehiclePosition(v101).blockingAwait()

        // Harmless mistake: from the Jungfernstieg, 300 m away, the rider is told to come closer.
        location.postLocation(jungfernstieg)
        // In RxJava 2, Completable.blockingGet returns the error as a value, or null on
        // completion, instead of throwing it.
        val error = check.resolveVehiclePosition(v101).blockingGet()
        assertNotEquals(null, error)
        // Both sides go through getUiError, so the test compares the message the rider would see
        // rather than the identity of the error objects.
        assertEquals(UserLocationErrors().tooFarAwayError().getUiError(), (error as UiConvertibleThrowable).getUiError())
    }
}
