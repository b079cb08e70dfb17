package services

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.activity.ActivityState.RentalActivity
import app.di.R
import app.di.StringResources
import com.quavedor.application.App
import com.quavedor.data.configuration.model.NudgeType
import com.quavedor.data.rental.model.CheckInIdentifier
import com.quavedor.feature.activitycontroller.StartRentalUserInput
import com.quavedor.feature.login.SignInScreen.findList
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.texts
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.main.MainActivity
import com.quavedor.feature.map.MainMapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend

/**
 * The vehicle actions of the running rental, tapped on the map's vehicle pane (its action list,
 * VehicleActionAdapter) on the main screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleActionsTest {

    /**
     * Runs after each test, failed or not, so the port is free again and the next start builds a
     * freshly seeded BackendState.
     */
    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun unlockSeatOfRentedMoped() {
        // TestBackend.start also clears any snackbar left over from an earlier test, which the
        // refusal check below depends on, since it reads whatever snackbar text is showing.
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication() as App
        signInToMainScreen(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val controller = app.component.activityController()
        // blockingAwait holds the test thread until the rental start finishes and rethrows its
        // error, so the next line can expect a RentalActivity already in place.
        controller.startRentalWithIdentifier(CheckInIdentifier.VehicleIdentifier("v-101"), StartRentalUserInput(1), null, false)
            .blockingAwait()
        // This id keys BackendStandIn.state.rentals in the checks below. The cast throws if the
        // current activity is not a rental.
        val rentalId = (controller.getCurrentActivity() as RentalActivity).rental.rentalId
        val pane = main.findViewById<View>(R.id.vehiclePane)

        // The moped offers its top case and seat, both allowed during the rental.
        val list = waitFor({ "two actions on the pane (${texts(pane)})" }) {
            // Only the list whose adapter is a VehicleActionAdapter counts, and only once it has
            // both rows as children; until then the block gives null.
            findList(pane) { it.adapter is VehicleActionAdapter }?.takeIf { it.childCount == 2 }
        }
        // Finds a row by its label text rather than its position, so the order of the rows does
        // not matter. first throws if no row shows the label.
        fun button(action: NudgeType) = (0 until list.childCount).map(list::getChildAt)
            .first { app.getString(getLabelRes(action)) in texts(it) }.findViewById<View>(R.id.action_button)
        assertTrue(button(NudgeType.UNLOCK_TOP_CASE).isEnabled && button(NudgeType.UNLOCK_SEAT).isEnabled)

        // Harmless mistake: a nudge, which a moped does not have, is not offered on its pane.
        assertTrue(app.getString(getLabelRes(NudgeType.NUDGE)) !in texts(list))
        // Asked for anyway (the pane's listener hands the map any action), the server refuses it and the map says so.
        FragmentManager.findFragment<MainMapFragment>(pane).selectAction(NudgeType.NUDGE)
        val refusal = waitFor({ "refusal shown" }) { main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        assertEquals(app.getString(StringResources.alert__unknown_error__message), refusal.text.toString())
        // getValue throws if the rental is unknown. The empty list shows the refused action left
        // no trace, which keeps the exact equality check at the end meaningful.
        assertTrue(BackendStandIn.state.rentals.getValue(rentalId).vehicleActions.isEmpty())

        // performClick returns true only when a click listener was attached to the button.
        assertTrue(button(NudgeType.UNLOCK_SEAT).performClick())
        // takeIf turns the still-empty list into null, so the wait ends once the backend has
        // recorded at least one action.
        val done = waitFor({ "seat unlocked" }) { BackendStandIn.state.rentals.getValue(rentalId).vehicleActions.takeIf { it.isNotEmpty() } }
        // A single entry proves the refusal recorded nothing and the tap sent exactly one seat
        // unlock.
        assertEquals(listOf("unlock_seat"), done.toList())
    }
}
