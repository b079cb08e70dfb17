package com.quavedor.offer

import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.login.SignInScreen.findList
import com.quavedor.feature.login.SignInScreen.assertSentToMainScreen
import com.quavedor.feature.login.SignInScreen.startedBy
import app.di.offers.OffersAdapter
import com.quavedor.application.App
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * OffersActivity → OfferPassesFragment (through the App's injector map) lists the passes on sale in the
 * rider's system from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BrowsePassesTest {

    /**
     * A getter, so each use reads the current Robolectric application instead of one captured when
     * the test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun passesListThePassesOnSale() {
        // Harmless mistake: opened while signed out, the screen closes (before it starts) and sends the user to the main screen.
        val signedOut = Robolectric.buildActivity(OffersActivity::class.java, startedBy { OffersActivity.start(it) }).create().get()
        assertSentToMainScreen(signedOut)

        signInToMainScreen(app)
        // setup() takes the activity through create, start and resume, unlike the create() call
        // above, so its fragment can load the list.
        val activity = Robolectric.buildActivity(OffersActivity::class.java, startedBy { OffersActivity.start(it) }).setup().get()
        val list = waitFor {
            // Requiring a non-empty currentList keeps the wait going while the adapter exists but
            // holds no offers yet.
            findList(activity.window.decorView) { it.adapter is OffersAdapter }?.takeIf { (it.adapter as? OffersAdapter)?.currentList?.isNotEmpty() == true }
        }
        val shown = (list.adapter as OffersAdapter).currentList.map { it.title }
        println("Passes: $shown")
        val passes = BackendStandIn.state.offers.values.filter { it.kind == "pass" && it.systemId == Seed.SYSTEM_ID }.map { it.title }
        assertEquals(passes, shown)
    }
}
