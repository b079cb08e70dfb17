package com.quavedor.offer

import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.login.SignInScreen.findList
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.di.offers.OffersAdapter
import com.quavedor.application.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.Seed
import stubs.backend.TestBackend

/**
 * Job 1: OffersActivity → OfferPassesFragment (through the App's injector map) lists the passes on sale in the
 * rider's system from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BrowsePassesTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun passesListThePassesOnSale() {
        // Harmless mistake: opened while signed out, the screen closes (before it starts) and sends the user to the main screen.
        val signedOut = Robolectric.buildActivity(OffersActivity::class.java, startIntent()).create().get()
        assertTrue(signedOut.isFinishing)
        assertEquals("com.quavedor.feature.main.MainActivity", shadowOf(signedOut).nextStartedActivity.component!!.className)

        signInToMainScreen(app)
        val activity = Robolectric.buildActivity(OffersActivity::class.java, startIntent()).setup().get()
        val list = waitFor {
            findList(activity.window.decorView) { it.adapter is OffersAdapter }?.takeIf { (it.adapter as? OffersAdapter)?.currentList?.isNotEmpty() == true }
        }
        val shown = (list.adapter as OffersAdapter).currentList.map { it.title }
        println("Passes: $shown")
        val passes = BackendStandIn.state.offers.values.filter { it.kind == "pass" && it.systemId == Seed.SYSTEM_ID }.map { it.title }
        assertEquals(passes, shown)
    }

    /** The intent OffersActivity.start sends, as the drawer's "offers" item does. */
    private fun startIntent(): Intent {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OffersActivity.start(host)
        return shadowOf(host).nextStartedActivity
    }
}
