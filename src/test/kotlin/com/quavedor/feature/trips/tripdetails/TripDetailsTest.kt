package com.quavedor.feature.trips.tripdetails

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.extensions.PhoneNumberFormatter
import com.google.android.material.navigation.NavigationView
import com.quavedor.R
import com.quavedor.application.App
import com.quavedor.feature.help.HelpScreen
import com.quavedor.feature.login.SignInScreen.findList
import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.main.MainActivity
import com.quavedor.feature.trips.TripAdapter
import com.quavedor.feature.trips.TripsActivity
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

/** Issue 14 job 1: a trip's details, opened from the trip history of the main screen's side menu, loaded from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TripDetailsTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun tripDetailsOpenFromTheHistory() {
        TestBackend.start()
        signIn(app)
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        val menu = main.findViewById<NavigationView>(R.id.navigationView).menu
        waitFor({ "signed-in menu" }) { menu.findItem(R.id.activity_your_trips) }
        menu.performIdentifierAction(R.id.activity_your_trips, 0)
        // The main screen's notification-permission request may come first.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action != HelpScreen.REQUEST_PERMISSIONS }
        val trips = Robolectric.buildActivity(TripsActivity::class.java, started).setup().get()
        val list = waitFor({ "trips listed" }) {
            findList(trips.window.decorView)?.takeIf { (it.adapter as? TripAdapter)?.getItems()?.isNotEmpty() == true }
        }
        val trip = (list.adapter as TripAdapter).getItems().first()
        val row = waitFor({ "first row laid out" }) { list.findViewHolderForAdapterPosition(0)?.itemView }

        // Harmless mistake: a double tap on the row opens the details once.
        assertTrue(row.performClick())
        row.performClick()
        val nav = trips.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val details = waitFor({ "details shown" }) { nav.childFragmentManager.primaryNavigationFragment as? TripDetailsFragment }
        assertEquals(1, nav.childFragmentManager.backStackEntryCount)

        val view = details.requireView()
        waitFor({ "details loaded" }) { view.findViewById<View>(R.id.detailsLayout).takeIf { it.visibility == View.VISIBLE } }
        val phone = PhoneNumberFormatter(app).format(BackendStandIn.state.systems.getValue(Seed.SYSTEM_ID).phone)
        waitFor({ "customer service number" }) {
            view.findViewById<TextView>(R.id.customerServiceNumberText).takeIf { it.text.toString() == phone }
        }
        assertTrue(view.findViewById<View>(R.id.reportProblem).performClick())
        assertEquals("com.quavedor.feature.reportproblem.ReportProblemActivity",
            generateSequence { shadowOf(trips).nextStartedActivity }.first { it.action != HelpScreen.REQUEST_PERMISSIONS }.component?.className)
        println("Trip details of ${trip.id} shown")
    }
}
