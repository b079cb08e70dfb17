/*
 * Checks under Robolectric that the help screen's other-cities entry follows the backend's list of
 * systems. With the seeded single city the entry stays GONE. After a second RentalSystem is put
 * straight into BackendStandIn.state, the test keeps requesting a configuration refresh until the
 * entry shows. It then taps the entry and expects SystemsFragment in the help screen's container,
 * with two items in its adapter and two rows drawn.
 */
package systems

import android.view.View
import android.widget.TextView
import com.quavedor.R
import com.quavedor.application.App
import com.quavedor.feature.help.HelpScreen.openHelp
import com.quavedor.feature.login.SignInScreen.findList
import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.GeoPoint
import stubs.backend.RentalSystem
import stubs.backend.TestBackend

/** The list of other cities, reached from the help centre's "other cities" entry. */
@RunWith(RobolectricTestRunner::class)
class OtherCitiesTest {

    /**
     * A getter rather than a stored value, so each use reads the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun otherCitiesListTheSystems() {
        TestBackend.start()
        signIn(app)
        val help = openHelp(app)
        val otherCities = help.findViewById<View>(R.id.otherCitiesText)

        // Harmless mistake: with a single city there are no others to show, so the entry stays hidden.
        waitFor({ "help rendered" }) { help.findViewById<TextView>(R.id.customerServiceNumberText).takeIf { it.isShown } }
        // Read only after the customer-service number is shown, so the check sees the rendered
        // screen rather than the layout's initial visibility.
        assertEquals(View.GONE, otherCities.visibility)

        // A second city comes with the next configuration: the entry shows and opens the list, one row a city.
        BackendStandIn.state.systems["berlin"] = RentalSystem("berlin", "Berlin", "+49 30 0000000", GeoPoint(52.52, 13.405),
            GeoPoint(52.4, 13.2), GeoPoint(52.6, 13.6), "EUR", false)
        waitFor({ "other cities shown" }) {
            // The refresh is requested again on every pass of the wait, not just once before it.
            app.component.configurationRepository().requestRefresh()
            otherCities.takeIf { it.isShown }
        }
        assertTrue(otherCities.performClick())
        val systems = waitFor({ "systems list shown" }) {
            // Matched by simple class name, not by type.
            help.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.takeIf { it.javaClass.simpleName == "SystemsFragment" }
        }
        val list = waitFor({ "rows: ${systems.view?.let(::findList)?.adapter?.itemCount}" }) {
            // itemCount counts the adapter's data; the next wait separately checks that two row
            // views were actually laid out.
            systems.view?.let(::findList)?.takeIf { it.adapter?.itemCount == 2 }
        }
        // Each city is drawn as a row.
        waitFor({ "rows drawn: ${list.childCount}" }) { list.takeIf { it.childCount == 2 } }
    }
}
