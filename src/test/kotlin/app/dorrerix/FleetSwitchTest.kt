/*
 * Adds a second, private campus fleet with one vehicle to BackendStandIn.state. It checks that
 * FleetRepository returns both fleets in order and nothing for an unknown system. It then works
 * the UI: the map's fleet button opens the sheet, tapping the second row sends a
 * FleetSwitchRequest on the map's subject, and the button's text changes to the chosen fleet. The
 * private helpers run the main looper and measure and lay out the recycler by hand, so queued work
 * runs and row views exist before they are read.
 */
package app.dorrerix

import android.os.Looper
import android.widget.RadioButton
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import app.di.rental2.SeededMap
import app.extensions.Optional
import app.payment.viewmodel.Fleet
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.map.dorrerix.FleetSwitchRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * Switching the fleet of a system. The fleets come from the App's FleetRepository (GET v1/fleets of
 * the backend stand-in, with a second fleet seeded); the sheet is FleetSwitchSheet as the main screen map's fleet
 * button opens it, its choice comes back as the fragment result the map reads and the map loads the chosen fleet.
 */
@RunWith(RobolectricTestRunner::class)
class FleetSwitchTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun switchToTheOtherFleetOfTheSystem() {
        TestBackend.start()
        val state = BackendStandIn.state
        // The campus fleet is added before the repository is first queried, so even the first load
        // includes it.
        state.fleets["hamburg-campus"] = stubs.backend.Fleet("hamburg-campus", Seed.SYSTEM_ID, "Campus", isPrivate = true, hubs = emptyList())
        // The campus fleet has no hubs, only a free-floating vehicle.
        state.vehicles["v-901"] = stubs.backend.Vehicle("v-901", Seed.SYSTEM_ID, "hamburg-campus", 3, stubs.backend.GeoPoint(53.5670, 9.9850), "C-901", "QR901", 40_000, null)
        val app = RuntimeEnvironment.getApplication() as App
        val fleets = app.component.fleetRepository()

        // Harmless mistake: a system the backend does not know (404) gives no fleets.
        assertEquals(Optional.None, awaitFleets(fleets.getFleetsForSystem("atlantis"), 1_000))

        val all = (awaitFleets(fleets.getFleetsForSystem(Seed.SYSTEM_ID), 10_000) as Optional.Some).value
        // The seeded fleet must come before the campus fleet, which is why index 1 is taken below.
        assertEquals(listOf(Seed.FLEET_ID, "hamburg-campus"), all.map { it.id })
        val campus = all[1]
        assertTrue(campus.`private`)

        val (screen, map) = SeededMap.mainMap(app)
        val online = SeededMap.online(app)
        // Two fleets in the system: the map shows its fleet button, naming the current fleet.
        val button = waitFor({ "the fleet button" }) { online(); map.bindingOf().fleetSwitchButton.takeIf { it.isVisible } }
        assertEquals("Hamburg", button.text.toString())
        var chosen: FleetSwitchRequest? = null
        map.fleetSwitchRequestSubject.subscribe { chosen = it }
        assertTrue(button.performClick())
        val sheet = waitFor({ "the fleet sheet" }) { map.childFragmentManager.findFragmentByTag("fleet_switch_sheet") as? FleetSwitchSheet }
        val recycler = sheet.requireView().findViewById<RecyclerView>(ViewIds.fleetsRecycler)
        // Measuring and laying out makes the RecyclerView create the row views that childCount and
        // getChildAt read.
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
        // The expected zoom target is the fleet's bounding box, or the system's when the fleet has
        // none.
        assertEquals(campus.boundingBox ?: SeededMap.system(app.component).boundingBox, chosen!!.zoomTo)
        // The browsing map loads the chosen fleet: the button names it.
        waitFor({ "Campus on the fleet button (${button.text})" }) { button.takeIf { it.text.toString() == "Campus" } }
        // A fleet without hubs that has vehicles still offers the model filter.
        repeat(20) { Thread.sleep(20); idle() }
        assertTrue("the filter button in the campus fleet", map.bindingOf().aboveVehiclePane.fabContainer.getChildAt(0).isVisible)
        // Closed, so that a later test's theme change does not recreate this activity with its sheet.
        screen.pause().stop().destroy()
        assertTrue(radio(1).isChecked)
        assertFalse(radio(0).isChecked)
    }

    /**
     * Subscribes, then polls until something other than None arrives or millis have passed, and
     * disposes the subscription either way. A source that emits only None therefore returns None
     * after the full wait, which is how the unknown system is checked.
     */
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

    /**
     * Runs the tasks due on the main looper. Work the app posts there reaches the test only when
     * this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
