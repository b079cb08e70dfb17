/*
 * Checks the trip history against BackendStandIn on port 8089. Opened while signed out,
 * TripsActivity must send the user to the main screen. After signing in, the test first fetches
 * the rentals page directly through the App's secondaryRetrofit, so that a failing request is
 * reported on its own. It then opens the history and waits for a list whose TripAdapter has items.
 * Those items must match the ids of the rider's rentals that have an endedAt, in the same order.
 * Finally it binds the first row by hand and looks for the seeded duration in its texts.
 */
package com.quavedor.feature.trips

import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.login.SignInScreen.findList
import com.quavedor.feature.login.SignInScreen.texts
import com.quavedor.feature.login.SignInScreen.assertSentToMainScreen
import com.quavedor.feature.login.SignInScreen.startedBy
import com.quavedor.application.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.di.coreComponent
import history.HistoryApi
import stubs.backend.BackendStandIn
import stubs.backend.Seed

/**
 * The trip history (TripsActivity → YourTripsContainerFragment → TripsListFragment,
 * through the App's injector map) lists the signed-in rider's finished trips from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TripHistoryTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    /** Stopped, so that the next test class's start does not take over this one's stand-in and its state. */
    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun tripHistoryListsTheRidersFinishedTrips() {
        BackendStandIn.start(8089)

        // Harmless mistake: the history opened while signed out closes and sends the user to the main screen.
        val signedOut = Robolectric.buildActivity(TripsActivity::class.java, startedBy { TripsActivity.start(it) }).setup().get()
        assertSentToMainScreen(signedOut)

        signIn(app)
        // The page the list asks for, through the App's own mobile Retrofit (the first thing to look at if the list stays empty).
        val page = runCatching { app.coreComponent.secondaryRetrofit.create(HistoryApi::class.java).getRentals().blockingGet() }
        assertTrue("first page: $page", page.isSuccess)
        val activity = Robolectric.buildActivity(TripsActivity::class.java, startedBy { TripsActivity.start(it) }).setup().get()
        // The failure message lists the texts on screen, which shows what the history showed
        // instead of trips.
        val list = waitFor({ "screen shows ${texts(activity.window.decorView)}" }) {
            findList(activity.window.decorView)?.takeIf { (it.adapter as? TripAdapter)?.getItems()?.isNotEmpty() == true }
        }
        val adapter = list.adapter as TripAdapter

        // single throws unless exactly one backend user has the seeded e-mail.
        val user = BackendStandIn.state.users.values.single { it.email == Seed.USER_EMAIL }
        // Finished means endedAt is set. The expected order is the order of the backend's rentals
        // map, after filtering.
        val finished = BackendStandIn.state.rentals.values.filter { it.userId == user.id && it.endedAt != null }
        assertEquals(finished.map { it.id }, adapter.getItems().map { it.id })
        // The first row as the list binds it.
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val row = texts(holder.itemView)
        println("Trip row: $row")
        // The check is loose: any text in the row that contains "12" passes.
        assertTrue("duration of the seeded 12-minute trip shown: $row", row.any { "12" in it })
    }
}
