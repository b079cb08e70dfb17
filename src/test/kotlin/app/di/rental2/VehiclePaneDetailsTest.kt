/*
 * Signs in, opens the main screen, awaits the seeded fleet and system, then asks
 * VehicleDetailsLoader for pane data twice. The first request is for an unknown vehicle, whose
 * licence plate stays Uninitialized. The second is for v-101, whose plate, range and pricing come
 * from the backend. The geocoder inside the loader is reached by reflection and given one address
 * so the address field can fill. Finally the on-screen VehiclePane, driven by the activity
 * controller's selection, is checked row by row. Each loadDetails subscription is disposed once
 * its awaited value has arrived.
 */
package app.di.rental2

import app.di.R
import app.di.rental2.SeededMap.v101
import app.map.contracts.Optional as PaneOptional
import app.map.contracts.RentalPaymentOption
import app.di.cache.ValueFormatter
import app.vehicle.VehicleExtendedImpl
import android.view.View
import app.vehicle.VehicleMinimalImpl
import com.mapbox.geojson.Point
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.main.MainActivity
import com.quavedor.feature.map.rental.views.vehicleselected.VehiclePane
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * The vehicle pane's details of a selected vehicle (address, licence plate, range, pricing and
 * conditions), as VehicleDetailsLoader builds them from the App's graph against the backend stand-in once the
 * vehicle is selected in the ActivityController as a tap on the map does; the map's vehicle pane shows them.
 */
@RunWith(RobolectricTestRunner::class)
class VehiclePaneDetailsTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun selectedVehicleShowsItsPlatePricingAndAddress() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication() as App
        signInToMainScreen(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val component = app.component
        val fleet = SeededMap.fleet(component)
        val system = SeededMap.system(component)
        val loader = component.vehicleDetailsLoader()
        // Robolectric's Geocoder finds no address unless given one (the app's own, built inside the loader).
        val reverse = VehicleDetailsLoader::class.java.getDeclaredField("geocoder").apply { isAccessible = true }.get(loader)
        val geocoder = reverse.javaClass.getDeclaredField("geocoder").apply { isAccessible = true }.get(reverse) as android.location.Geocoder
        // setFromLocation makes the shadow geocoder return this single address for any reverse
        // lookup.
        org.robolectric.Shadows.shadowOf(geocoder).setFromLocation(listOf(android.location.Address(java.util.Locale.GERMANY).apply {
            setAddressLine(0, "Jungfernstieg, 1, Hamburg"); latitude = 53.5503; longitude = 9.9920 }))

        // Harmless mistake: a vehicle the backend does not know gets no plate, range or conditions.
        val unknown = VehicleExtendedImpl(VehicleMinimalImpl("v-999", Point.fromLngLat(9.99, 53.55), null, 1), null, null)
        component.activityController().selectVehicle(fleet, system, unknown)
        var lastUnknown: VehiclePaneData? = null
        // The flow can emit more than once as parts of the data arrive. The subscriber therefore
        // keeps only the newest value, and waitFor polls that value.
        val d0 = loader.loadDetails(Seed.SYSTEM_ID, fleet.id, unknown, null, null).subscribe { lastUnknown = it }
        // The wait is on address rather than plate because an unknown vehicle never gets a plate.
        // Once the address is there, the plate is read in whatever state it has.
        waitFor({ "unknown vehicle's pane" }) { lastUnknown?.address }
        d0.dispose()
        assertEquals(PaneOptional.Uninitialized, lastUnknown!!.licensePlate)

        component.activityController().selectVehicle(fleet, system, v101)
        var last: VehiclePaneData? = null
        val d = loader.loadDetails(Seed.SYSTEM_ID, fleet.id, v101, null, null).subscribe { last = it }
        val pane = waitFor({ "pane of v-101: $last" }) {
            // Plate, pricing and address must all be present in the same emission; a partly loaded
            // value would fail the assertions below.
            last?.takeIf { it.licensePlate is PaneOptional.Value && it.pricing != null && it.address != null }
        }
        d.dispose()
        assertEquals("HH-Q 101", (pane.licensePlate as PaneOptional.Value).value.number)
        // The range is in metres, so 61_000 is 61 km.
        assertEquals(61_000, (pane.rangeInMeters as PaneOptional.Value).value)
        assertTrue("address label: ${pane.address}", pane.address!!.isNotBlank())
        val pricing = pane.pricing
        assertTrue("pricing: $pricing", pricing is RentalPaymentOption.Backup || pricing is RentalPaymentOption.Subscription)
        // The map's vehicle pane shows the selected vehicle, its pricing in its pricing row, the divider above following
        // the row.
        val mapPane = main.findViewById<VehiclePane>(R.id.vehiclePane)
        waitFor({ "the map's pane: ${mapPane.vehiclePaneData}" }) {
            // The on-screen pane updates separately from the loader subscription above, so it is
            // awaited on its own. The id check skips data still showing the unknown vehicle
            // selected earlier.
            mapPane.vehiclePaneData?.takeIf { it.id == "v-101" && it.pricing != null && it.rangeInMeters is PaneOptional.Value }
        }
        val shown = mapPane.binding
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(shown.pricingRow.visibility, shown.pricingSummaryDivider.visibility))
        // Its rows show the plate and the range.
        assertEquals("HH-Q 101", shown.vehicleIdentifier.licensePlateOrIdText.text.toString())
        assertEquals(View.VISIBLE, shown.rangeLayout.root.visibility)
        // The expected text is built with the same string resource and ValueFormatter the app
        // uses, so locale formatting of 61_000 cannot break the comparison.
        assertEquals(app.getString(R.string.vehicle__range, ValueFormatter.format(app, 61_000)), shown.rangeLayout.rangeText.text.toString())
        assertNull(pane.detailsLoadError)
    }
}
