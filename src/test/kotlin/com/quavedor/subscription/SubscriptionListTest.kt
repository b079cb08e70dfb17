package com.quavedor.subscription

import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.login.SignInScreen.findList
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.quavedor.application.App
import com.quavedor.data.subscription.model.Subscription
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

        signInToMainScreen(app)
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java, startIntent()).setup().get()
        val list = waitFor {
            findList(activity.window.decorView) { it.adapter is SubscriptionAdapter }?.takeIf { (it.adapter as? SubscriptionAdapter)?.currentList?.isNotEmpty() == true }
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
}
