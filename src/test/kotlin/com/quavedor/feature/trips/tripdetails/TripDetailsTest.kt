/*
 * Opens a trip's details from the trip history. The path is: sign in, open the main screen, use
 * the side menu's trips item, build TripsActivity from the recorded intent, and click the first
 * laid-out row. The first test checks that a double tap puts one entry on the back stack, that the
 * details load, that the formatted customer-service number is shown, and that "report problem"
 * starts its activity. The second test checks the chat button: it starts the Intercom activity
 * with the trip's attributes. With ClientRegistry emptied, fresh details must hide the button. The
 * registered client is saved and put back in finally, because the registry is shared.
 */
package com.quavedor.feature.trips.tripdetails

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.extensions.PhoneNumberFormatter
import app.state.ClientRegistry
import com.google.android.material.navigation.NavigationView
import com.quavedor.R
import com.quavedor.application.App
import com.quavedor.feature.help.HelpScreen
import com.quavedor.feature.login.SignInScreen.findList
import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.main.MainActivity
import com.quavedor.feature.trips.Trip
import com.quavedor.feature.trips.TripAdapter
import com.quavedor.feature.trips.TripsActivity
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.activities.IntercomRootActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/** A trip's details, opened from the trip history of the main screen's side menu, loaded from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TripDetailsTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun tripDetailsOpenFromTheHistory() {
        // Each test builds its own history from a fresh backend and sign-in.
        val trips = openTrips()
        val (trip, row) = firstTrip(trips)

        // Harmless mistake: a double tap on the row opens the details once.
        assertTrue(row.performClick())
        row.performClick()
        val details = shownDetails(trips)
        assertEquals(1, details.parentFragmentManager.backStackEntryCount)

        val view = details.requireView()
        // The details layout turns visible once the trip has loaded.
        waitFor({ "details loaded" }) { view.findViewById<View>(R.id.detailsLayout).takeIf { it.visibility == View.VISIBLE } }
        // The expected number is the seeded system's phone, run through the app's own
        // PhoneNumberFormatter. getValue throws if the seed has no such system.
        val phone = PhoneNumberFormatter(app).format(BackendStandIn.state.systems.getValue(Seed.SYSTEM_ID).phone)
        waitFor({ "customer service number" }) {
            view.findViewById<TextView>(R.id.customerServiceNumberText).takeIf { it.text.toString() == phone }
        }
        assertTrue(view.findViewById<View>(R.id.reportProblem).performClick())
        // The report activity is compared by class name as a string.
        assertEquals("com.quavedor.feature.reportproblem.ReportProblemActivity", nextStarted(trips).component?.className)
        println("Trip details of ${trip.id} shown")
    }

    /** The trip's chat button opens the customer-service chat (the Intercom stand-in) about that trip. */
    @Test
    fun chatOpensFromTripDetails() {
        val trips = openTrips()
        val (trip, row) = firstTrip(trips)
        row.performClick()
        val chat = shownDetails(trips).requireView().findViewById<View>(R.id.itemCustomerChatTripDetails)
        assertEquals(View.VISIBLE, chat.visibility)
        assertTrue(chat.performClick())
        assertEquals(IntercomRootActivity::class.java.name, nextStarted(trips).component?.className)
        // The chat is given the context "past_rental" together with the trip's rental id and
        // system id.
        assertEquals(mapOf("chat_context" to "past_rental", "rental_id" to trip.id, "system_id" to trip.systemId),
            Intercom.client().customAttributes)

        // Harmless mistake: with no chat registered (a build without chat) the details keep the button hidden.
        val registered = ClientRegistry.getClient()
        ClientRegistry.register(null)
        try {
            // A fresh TripsActivity from the same intent, so the details are created while no
            // client is registered.
            val again = Robolectric.buildActivity(TripsActivity::class.java, trips.intent).setup().get()
            firstTrip(again).second.performClick()
            assertEquals(View.GONE, shownDetails(again).requireView().findViewById<View>(R.id.itemCustomerChatTripDetails).visibility)
            // presentedCount still reads 1 from the first chat, so the hidden button presented
            // nothing.
            assertEquals(1, Intercom.client().presentedCount)
        } finally {
            ClientRegistry.register(registered)
        }
    }

    /** Signs in and opens the trip history from the main screen's side menu. */
    private fun openTrips(): TripsActivity {
        // The backend is started first, because signing in and the history both talk to it.
        TestBackend.start()
        signIn(app)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        val menu = main.findViewById<NavigationView>(R.id.navigationView).menu
        // The trips item is found only on the signed-in menu, so the test waits for it before
        // triggering it.
        waitFor({ "signed-in menu" }) { menu.findItem(R.id.activity_your_trips) }
        menu.performIdentifierAction(R.id.activity_your_trips, 0)
        return Robolectric.buildActivity(TripsActivity::class.java, nextStarted(main)).setup().get()
    }

    /** The first trip listed, with its row. */
    private fun firstTrip(trips: TripsActivity): Pair<Trip, View> {
        // Waits for a list whose TripAdapter holds trips, then for the first row's view holder to
        // exist. The row is clicked only after it has been laid out.
        val list = waitFor({ "trips listed" }) {
            findList(trips.window.decorView)?.takeIf { (it.adapter as? TripAdapter)?.getItems()?.isNotEmpty() == true }
        }
        val trip = (list.adapter as TripAdapter).getItems().first()
        return trip to waitFor({ "first row laid out" }) { list.findViewHolderForAdapterPosition(0)?.itemView }
    }

    /**
     * The details are the nav host's primary fragment once it is a TripDetailsFragment. Before
     * that the lambda yields null.
     */
    private fun shownDetails(trips: TripsActivity): TripDetailsFragment {
        val nav = trips.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        return waitFor({ "details shown" }) { nav.childFragmentManager.primaryNavigationFragment as? TripDetailsFragment }
    }

    /** The next activity started, past the main screen's notification-permission request. */
    private fun nextStarted(activity: Activity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action != HelpScreen.REQUEST_PERMISSIONS }
}
