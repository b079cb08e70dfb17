package com.quavedor.offer

import app.extensions.Optional
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.di.offers.OffersAdapter
import com.quavedor.application.App
import com.quavedor.feature.login.LoginState
import com.quavedor.feature.login.LoginViewModel
import credentials.UserCredentials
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
import java.time.Duration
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

        signIn()
        val activity = Robolectric.buildActivity(OffersActivity::class.java, startIntent()).setup().get()
        val list = waitFor {
            findList(activity.window.decorView)?.takeIf { (it.adapter as? OffersAdapter)?.currentList?.isNotEmpty() == true }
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

    private fun signIn() {
        val viewModel = app.createViewModelFactory().create(LoginViewModel::class.java)
        viewModel.login(UserCredentials(email = Seed.USER_EMAIL, password = Seed.USER_PASSWORD))
        waitFor { viewModel.state.value.takeIf { it == LoginState.LoggedIn } }
        // As the main screen after signing in: the profile is fetched; the configuration comes from App's start
        // (its first fetch leaves within ten seconds).
        app.component.profileRepository().signalUpdate()
        waitFor({ "profile and configuration" }) {
            app.component.profileRepository().currentProfile().getOrNull()
                ?.takeIf { app.component.configurationRepository().getConfigResultFlow().blockingMostRecent(Optional.None).first().getOrNull() != null }
        }
    }

    private fun <T : Any> waitFor(describe: () -> String = { "" }, probe: () -> T?): T {
        val until = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            probe()?.let { return it }
            check(System.currentTimeMillis() < until) { "timed out: ${describe()}" }
            Thread.sleep(20)
        }
    }

    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view.takeIf { it.adapter is OffersAdapter }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }
}
