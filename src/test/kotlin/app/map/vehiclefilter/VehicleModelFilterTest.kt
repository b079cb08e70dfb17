package app.map.vehiclefilter

import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.quavedor.application.App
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
import stubs.backend.TestBackend

/**
 * Map job 3: the vehicle model filter sheet (VehicleModelFilterFragment, as the filter button opens it; the map
 * screen is not on the main screen yet, so a plain activity hosts it), injected from the App's graph, listing the
 * vehicle models of the configuration the backend stand-in serves.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleModelFilterTest {

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun filterSheetListsTheModelsAndStoresTheChoice() {
        TestBackend.start()
        val application = RuntimeEnvironment.getApplication() as App
        application.component.configurationRepository().requestRefresh()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        VehicleModelFilterFragment.newInstance().show(activity.supportFragmentManager, VehicleModelFilterFragment.tag)
        activity.supportFragmentManager.executePendingTransactions()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(VehicleModelFilterFragment.tag) as VehicleModelFilterFragment
        val recycler = await { sheet.view?.findViewById<RecyclerView>(app.view.R.id.vehiclesRecyclerView)?.takeIf { layout(it).childCount > 0 } }
        val names = (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(app.view.R.id.vehicleName).text.toString() }
        assertEquals(BackendStandIn.state.models.values.map { it.name }, names)
        fun box(i: Int) = recycler.getChildAt(i).findViewById<CheckBox>(app.view.R.id.checkBox)
        assertTrue("nothing hidden at first", (0 until recycler.childCount).all { box(it).isChecked })

        // Unticking a model marks it hidden.
        box(1).performClick()
        idle()
        val adapter = recycler.adapter as app.vehicle.tags.VehicleTagsAdapter
        assertEquals(listOf(true, false, true), adapter.itemStates().values.toList())

        // Harmless mistake: unticking every model is taken back when the sheet closes (all are shown again).
        box(0).performClick()
        box(2).performClick()
        idle()
        assertFalse(adapter.itemStates().values.any { it })
        sheet.view!!.findViewById<Button>(app.view.R.id.showAllButton).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag(VehicleModelFilterFragment.tag) == null)
    }

    private fun layout(recycler: RecyclerView): RecyclerView {
        recycler.measure(1080, 1920)
        recycler.layout(0, 0, 1080, 1920)
        return recycler
    }

    private fun <T> await(get: () -> T?): T {
        // The configuration is fetched at the end of ConfigurationRepository's 10-second refresh window.
        val until = System.currentTimeMillis() + 40_000
        while (true) {
            idle()
            get()?.let { return it }
            if (System.currentTimeMillis() > until) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
