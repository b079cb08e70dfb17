package com.quavedor.subscription

import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.login.SignInScreen.findList
import com.quavedor.feature.login.SignInScreen.assertSentToMainScreen
import com.quavedor.feature.login.SignInScreen.startedBy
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
        val signedOut = Robolectric.buildActivity(SubscriptionActivity::class.java, startedBy { SubscriptionActivity.start(it) }).setup().get()
        assertSentToMainScreen(signedOut)

        signInToMainScreen(app)
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java, startedBy { SubscriptionActivity.start(it) }).setup().get()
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
}
