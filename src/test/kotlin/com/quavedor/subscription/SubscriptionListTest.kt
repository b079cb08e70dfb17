package com.quavedor.subscription

import app.extensions.Optional
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.quavedor.application.App
import com.quavedor.data.subscription.model.Subscription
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
import subscriptionlist.SubscriptionAdapter

/**
 * Job 5 (list): SubscriptionActivity → SubscriptionListFragment (through the App's injector map and view-model
 * map) lists the public subscriptions and the rider's current one from the backend stand-in's configuration and profile.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionListTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() = BackendStandIn.stop()

    @Test
    fun subscriptionListShowsPlansAndTheCurrentOne() {
        // Harmless mistake: opened while signed out, the screen closes and sends the user to the main screen.
        val signedOut = Robolectric.buildActivity(SubscriptionActivity::class.java, startIntent()).setup().get()
        assertTrue(signedOut.isFinishing)
        assertEquals("com.quavedor.feature.main.MainActivity", shadowOf(signedOut).nextStartedActivity.component!!.className)

        signIn()
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java, startIntent()).setup().get()
        val list = waitFor {
            findList(activity.window.decorView)?.takeIf { (it.adapter as? SubscriptionAdapter)?.currentList?.isNotEmpty() == true }
        }
        val items = (list.adapter as SubscriptionAdapter).currentList.map { it.subscription }
        println("Subscriptions: ${items.map { "${it.javaClass.simpleName}:${it.title}" }}")
        val user = BackendStandIn.state.users.values.single { it.email == Seed.USER_EMAIL }
        val current = BackendStandIn.state.subscriptions.getValue(user.subscriptionId)
        assertEquals(current.title, items.filterIsInstance<Subscription.Current>().single().title)
        val public = BackendStandIn.state.subscriptions.values.filter { !it.restricted && it.id != user.subscriptionId }
        assertTrue(public.all { plan -> items.any { it is Subscription.Public && it.title == plan.title } })
    }

    /** The intent SubscriptionActivity.start sends, as the drawer's "subscriptions" item does. */
    private fun startIntent(): Intent {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SubscriptionActivity.start(host)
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
        is RecyclerView -> view.takeIf { it.adapter is SubscriptionAdapter }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }
}
