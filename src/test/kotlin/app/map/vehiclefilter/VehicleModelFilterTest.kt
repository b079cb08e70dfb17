/*
 * Opens the signed-in main map and waits until the presenter reports a non-empty fleet and the
 * filter button is visible. It clicks the button and reads the VehicleModelFilterFragment's list,
 * whose names must equal the models BackendStandIn.state serves, all ticked at first. Unticking
 * one box changes the adapter's item states. After every box is unticked, the show-all button
 * closes the sheet. Rows exist only after the local layout helper measures the recycler, and
 * main-looper work runs only when idle is called.
 */
package app.map.vehiclefilter

import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.di.rental2.SeededMap
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend

/**
 * The vehicle model filter sheet (VehicleModelFilterFragment) as the map's filter button opens it on the
 * main screen, injected from the App's graph, listing the vehicle models of the configuration the backend stand-in
 * serves.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleModelFilterTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun filterSheetListsTheModelsAndStoresTheChoice() {
        TestBackend.start()
        val application = RuntimeEnvironment.getApplication() as App
        val map = SeededMap.mainMap(application).second
        val online = SeededMap.online(application)
        // The filter button shows once the map's fleet (it has vehicles) is loaded.
        var fleetNotEmpty = false
        // fleetNotEmpty is checked together with visibility inside the wait, so a button that was
        // visible before the fleet loaded is not clicked.
        map.presenter.fleetNotEmpty.subscribe { fleetNotEmpty = it }
        val button = waitFor({ "the filter button" }) {
            online()
            map.bindingOf().aboveVehiclePane.fabContainer.getChildAt(0).takeIf { fleetNotEmpty && it.isVisible }
        }
        assertTrue(button.performClick())
        val sheet = waitFor({ "the filter sheet" }) { map.childFragmentManager.findFragmentByTag(VehicleModelFilterFragment.tag) as? VehicleModelFilterFragment }
        // layout runs inside the block on every attempt, because the adapter may fill only after
        // the sheet's view exists.
        val recycler = waitFor({ "the models" }) { sheet.view?.findViewById<RecyclerView>(app.view.R.id.vehiclesRecyclerView)?.takeIf { layout(it).childCount > 0 } }
        val names = (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(app.view.R.id.vehicleName).text.toString() }
        // Row order must match the iteration order of the served models map.
        assertEquals(BackendStandIn.state.models.values.map { it.name }, names)
        fun box(i: Int) = recycler.getChildAt(i).findViewById<CheckBox>(app.view.R.id.checkBox)
        assertTrue("nothing hidden at first", (0 until recycler.childCount).all { box(it).isChecked })

        // Unticking a model marks it hidden.
        box(1).performClick()
        idle()
        val adapter = recycler.adapter as app.vehicle.tags.VehicleTagsAdapter
        // itemStates holds true for shown and false for hidden models. After unticking row 1, only
        // the middle entry of the three is false.
        assertEquals(listOf(true, false, true), adapter.itemStates().values.toList())

        // Harmless mistake: unticking every model is taken back when the sheet closes (all are shown again).
        box(0).performClick()
        box(2).performClick()
        // Each tick is stored off the main thread and rendered back in turn; the render of the first tick alone may come after the second.
        waitFor({ "every model unticked (${adapter.itemStates().values})" }) { adapter.itemStates().values.none { it }.takeIf { it } }
        // Clicking show-all and then idling lets the fragment transaction run, so the lookup by
        // tag below can return null.
        sheet.view!!.findViewById<Button>(app.view.R.id.showAllButton).performClick()
        idle()
        assertTrue(map.childFragmentManager.findFragmentByTag(VehicleModelFilterFragment.tag) == null)
    }

    /**
     * Returns the recycler so the call can sit inside a takeIf chain.
     */
    private fun layout(recycler: RecyclerView): RecyclerView {
        recycler.measure(1080, 1920)
        recycler.layout(0, 0, 1080, 1920)
        return recycler
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
