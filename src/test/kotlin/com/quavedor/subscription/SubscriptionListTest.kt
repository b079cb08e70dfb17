package com.quavedor.subscription

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.subscription.R
import app.subscription.SubscriptionViewIds
import com.quavedor.feature.login.SignInScreen.signInToMainScreen
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.feature.login.SignInScreen.findList
import com.quavedor.feature.login.SignInScreen.assertSentToMainScreen
import com.quavedor.feature.login.SignInScreen.startedBy
import com.quavedor.application.App
import com.quavedor.data.subscription.model.Subscription
import com.quavedor.offer.detail.OfferDetailScreen
import com.quavedor.subscription.details.SubscriptionDetailsFragment
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.quavedor.subscription.list.SubscriptionListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
 * SubscriptionActivity → SubscriptionListFragment (through the App's injector map and view-model map) lists
 * the public subscriptions and the rider's current one from the backend stand-in's configuration and profile; a row
 * opens SubscriptionDetailsFragment, where the rider subscribes (through the payment sheet; a 3-D Secure check cancelled
 * in the bank's window subscribes nothing) or ends the renewal, and back returns to the list.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionListTest {

    /**
     * A getter, so it always reads the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * JUnit builds a fresh instance per test method, so this is the launcher's result as it stood
     * before that test ran.
     */
    private val defaultConfirm = PaymentLauncher.confirmResult
    /**
     * `single` fails if no user, or more than one, has the seeded email; the getter reads the live
     * user, so later changes to the rider show up.
     */
    private val rider get() = BackendStandIn.state.users.values.single { it.email == Seed.USER_EMAIL }

    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() {
        PaymentLauncher.confirmResult = defaultConfirm
        BackendStandIn.stop()
    }

    @Test
    fun subscriptionListShowsPlansAndTheCurrentOne() {
        // Harmless mistake: opened while signed out, the screen closes and sends the user to the main screen.
        val signedOut = Robolectric.buildActivity(SubscriptionActivity::class.java, startedBy { SubscriptionActivity.start(it) }).setup().get()
        assertSentToMainScreen(signedOut)

        signInToMainScreen(app)
        // Only the list is needed here; `openList` has already waited until it has rows.
        val list = openList().second
        // Reads the rows the adapter currently holds rather than views, so rows scrolled out of
        // sight are still counted.
        val items = (list.adapter as SubscriptionAdapter).currentList.map { it.subscription }
        println("Subscriptions: ${items.map { "${it.javaClass.simpleName}:${it.title}" }}")
        val current = BackendStandIn.state.subscriptions.getValue(rider.subscriptionId)
        // Exactly one Current row must exist, titled like the rider's plan.
        assertEquals(current.title, items.filterIsInstance<Subscription.Current>().single().title)
        // The rider's own plan is left out because it shows as Current; restricted plans are not
        // checked either way.
        val public = BackendStandIn.state.subscriptions.values.filter { !it.restricted && it.id != rider.subscriptionId }
        assertTrue(public.all { plan -> items.any { it is Subscription.Public && it.title == plan.title } })
    }

    @Test
    fun subscribingPaysThroughThePaymentSheet() {
        signInToMainScreen(app)
        val details = openDetails("monthly")
        // The button counts only once it is both shown and enabled, since a disabled tap would
        // open no sheet.
        val subscribe = waitFor({ "subscribe button" }) { details.view?.findViewById<View>(R.id.subscribeButton)?.takeIf { it.isShown && it.isEnabled } }

        // Harmless mistake: the payment sheet is opened and cancelled; the rider stays on the plan they had.
        val sheet = OfferDetailScreen.cancelPayment(details, subscribe)
        assertEquals("basic", rider.subscriptionId)

        // `done` is the sign of success, the renewal text shown; the trailing lambda describes the
        // wait if it times out.
        OfferDetailScreen.pay(details, subscribe, sheet, done = { details.view?.findViewById<TextView>(R.id.renewalText)?.takeIf { it.isShown } }) {
            "subscribed (rider on ${rider.subscriptionId})"
        }
        assertEquals("monthly", rider.subscriptionId)
        // Once subscribed, the end-renewal button becomes available.
        assertTrue(details.view!!.findViewById<View>(R.id.cancelRenewButton).isEnabled)
    }

    @Test
    fun cancelledBankCheckSubscribesNothingAndBackShowsTheList() {
        signInToMainScreen(app)
        val details = openDetails("monthly")
        val subscribe = waitFor({ "subscribe button" }) { details.view?.findViewById<View>(R.id.subscribeButton)?.takeIf { it.isShown && it.isEnabled } }

        // The rider closes the bank's 3-D Secure window: the plan stays.
        OfferDetailScreen.payUnconfirmed(details, subscribe, PaymentResult.Canceled).dialog?.cancel()
        assertEquals("basic", rider.subscriptionId)

        // Back leaves the details for the list, not the screen.
        val activity = details.requireActivity()
        // Goes through the dispatcher, as the system back gesture does, so the screen's registered
        // back handling runs.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor({ "list again" }) { OfferDetailScreen.fragments(activity as SubscriptionActivity).filterIsInstance<SubscriptionListFragment>().firstOrNull()?.view?.takeIf { it.isShown } }
        // Not finishing proves back popped the details fragment instead of closing the activity.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun endingTheRenewalKeepsThePlanToThePeriodsEnd() {
        rider.subscriptionId = "monthly"
        signInToMainScreen(app)
        val details = openDetails("monthly")
        val endRenewal = waitFor({ "end renewal button" }) { details.view?.findViewById<View>(R.id.cancelRenewButton)?.takeIf { it.isShown && it.isEnabled } }

        // Harmless mistake: the confirmation is declined; the plan still renews.
        confirmEndRenewal(details, endRenewal, AlertDialog.BUTTON_NEGATIVE)
        // Declining leaves no next plan scheduled.
        assertNull(rider.nextSubscriptionId)

        confirmEndRenewal(details, endRenewal, AlertDialog.BUTTON_POSITIVE)
        val renewal = waitFor({ "renewal ended (next ${rider.nextSubscriptionId})" }) {
            // The renewal text changes to an "Ends on" wording once the renewal is cancelled, and
            // the wait keys on that.
            details.view?.findViewById<TextView>(R.id.renewalText)?.takeIf { it.text.startsWith("Ends on") }
        }
        println("Renewal: ${renewal.text}")
        // The rider keeps monthly to the period's end and falls back to basic afterwards.
        assertEquals("monthly" to "basic", rider.subscriptionId to rider.nextSubscriptionId)
        // Ending the renewal twice is not offered.
        assertFalse(endRenewal.isEnabled)
    }

    @Test
    fun detailsScreenOpensStraightFromAPlansId() {
        // As the vehicle pane's subscription row opens it (no bottom card): the details graph starts with the plan's arguments.
        signInToMainScreen(app)
        // The starter is given the details screen directly, so no list row is tapped.
        val opened = startedBy { SubscriptionActivity.start(it, SubscriptionActivity.Screen.SubscriptionDetails("monthly", false)) }
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java, opened).setup().get()
        val details = waitFor({ "details of monthly" }) {
            OfferDetailScreen.fragments(activity).filterIsInstance<SubscriptionDetailsFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        val title = BackendStandIn.state.subscriptions.getValue("monthly").title
        waitFor({ "title of monthly" }) { details.view?.findViewById<TextView>(SubscriptionViewIds.fake_title_workarround)?.takeIf { it.text.toString() == title } }
    }

    /** The subscription screen as the side menu opens it, once its list has rows. */
    private fun openList(): Pair<SubscriptionActivity, RecyclerView> {
        // Started the way a menu caller starts it, with no screen argument.
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java, startedBy { SubscriptionActivity.start(it) }).setup().get()
        val list = waitFor({ "subscription list" }) {
            // The list counts only once the adapter has rows, so callers can index into
            // `currentList` at once.
            findList(activity.window.decorView) { it.adapter is SubscriptionAdapter }?.takeIf { (it.adapter as? SubscriptionAdapter)?.currentList?.isNotEmpty() == true }
        }
        return activity to list
    }

    /** Taps the list's row of the subscription [id]; answers the details screen it opens. */
    private fun openDetails(id: String): SubscriptionDetailsFragment {
        val (activity, list) = openList()
        // `indexOfFirst` gives -1 when no row has the id.
        val row = (list.adapter as SubscriptionAdapter).currentList.indexOfFirst { it.subscription.id == id }
        // The view holder is null until that row is laid out, so the wait covers the list's first
        // layout.
        waitFor({ "row of $id" }) { list.findViewHolderForAdapterPosition(row)?.itemView }.performClick()
        return waitFor({ "details of $id" }) {
            // The details fragment counts only once its view exists, since callers look up buttons
            // in it.
            OfferDetailScreen.fragments(activity).filterIsInstance<SubscriptionDetailsFragment>().firstOrNull()?.takeIf { it.view != null }
        }
    }

    /** Taps [endRenewal] and answers its confirmation with [button]. */
    private fun confirmEndRenewal(details: SubscriptionDetailsFragment, endRenewal: View, button: Int) {
        // The tap shows a confirmation dialog fragment in the details fragment's child fragment
        // manager.
        endRenewal.performClick()
        val dialog = waitFor({ "end renewal confirmation" }) {
            (details.childFragmentManager.findFragmentByTag("tag:cancel_confirmation") as? DialogFragment)?.dialog?.takeIf { it.isShowing } as? AlertDialog
        }
        // `getButton` takes an AlertDialog button constant, so callers pass `BUTTON_POSITIVE` or
        // `BUTTON_NEGATIVE`.
        dialog.getButton(button).performClick()
        waitFor({ "confirmation closed" }) { Unit.takeIf { !dialog.isShowing } }
    }
}
