package app.dorrerix

import android.os.Bundle
import android.os.Looper
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import app.extensions.Optional
import app.payment.viewmodel.Fleet
import com.mapbox.geojson.BoundingBox
import com.quavedor.application.App
import com.quavedor.feature.map.FleetOverlayState
import com.quavedor.feature.map.dorrerix.FleetSwitchRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.Seed

/**
 * Map job 4: switching the fleet of a system. The fleets come from the App's FleetRepository (GET v1/fleets of
 * the backend stand-in); the sheet is FleetSwitchSheet as the map's fleet button opens it (MainMapFragment is not
 * in the build yet, so a plain activity hosts it) and its choice comes back as the fragment result the map reads.
 */
@RunWith(RobolectricTestRunner::class)
class FleetSwitchTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun switchToTheOtherFleetOfTheSystem() {
        BackendStandIn.start(8089)
        val state = BackendStandIn.state
        state.fleets["hamburg-campus"] = stubs.backend.Fleet("hamburg-campus", Seed.SYSTEM_ID, "Campus", isPrivate = true, hubs = emptyList())
        val fleets = (RuntimeEnvironment.getApplication() as App).component.fleetRepository()

        // Harmless mistake: a system the backend does not know (404) gives no fleets.
        assertEquals(Optional.None, awaitFleets(fleets.getFleetsForSystem("atlantis"), 1_000))

        val all = (awaitFleets(fleets.getFleetsForSystem(Seed.SYSTEM_ID), 10_000) as Optional.Some).value
        assertEquals(listOf(Seed.FLEET_ID, "hamburg-campus"), all.map { it.id })
        val campus = all[1]
        assertTrue(campus.`private`)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = host.get()
        var chosen: FleetSwitchRequest? = null
        activity.supportFragmentManager.setFragmentResultListener("fleet_change_request_key", activity) { _, bundle: Bundle ->
            chosen = bundle.getParcelable("fleet_switch_result")
        }
        val fallback = BoundingBox.fromLngLats(9.85, 53.45, 10.15, 53.65)
        FleetSwitchSheet.toDorreRix(FleetOverlayState.Enabled(all[0], all, fallback))
            .show(activity.supportFragmentManager, "fleet_switch_sheet")
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("fleet_switch_sheet") as FleetSwitchSheet
        val recycler = sheet.requireView().findViewById<RecyclerView>(ViewIds.fleetsRecycler)
        layout(recycler)
        assertEquals(2, recycler.childCount)
        fun radio(i: Int) = recycler.getChildAt(i).findViewById<RadioButton>(ViewIds.radioButton)
        assertEquals("Hamburg", radio(0).text.toString())
        assertTrue("the current fleet is checked", radio(0).isChecked)

        recycler.getChildAt(1).performClick()
        // The sheet checks the tapped row at once (its list is diffed off the main thread).
        val until = System.currentTimeMillis() + 5_000
        do {
            Thread.sleep(20)
            idle()
            layout(recycler)
        } while (!radio(1).isChecked && System.currentTimeMillis() < until)
        assertEquals("hamburg-campus", chosen!!.id)
        assertEquals(campus.boundingBox ?: fallback, chosen!!.zoomTo)
        // Closed, so that a later test's theme change does not recreate this activity with its sheet.
        host.pause().stop().destroy()
        assertTrue(radio(1).isChecked)
        assertFalse(radio(0).isChecked)
    }

    private fun awaitFleets(source: io.reactivex.Observable<Optional<List<Fleet>>>, millis: Long): Optional<List<Fleet>> {
        val until = System.currentTimeMillis() + millis
        var last: Optional<List<Fleet>> = Optional.None
        val d = source.subscribe { last = it }
        while (last == Optional.None && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(20)
        }
        d.dispose()
        return last
    }

    private fun layout(recycler: RecyclerView) {
        recycler.measure(1080, 1920)
        recycler.layout(0, 0, 1080, 1920)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
