package com.quavedor.offer.detail

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.di.R
import app.di.offers.OffersAdapter
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.findList
import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.offer.OffersActivity
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paymentsheet.PaymentSheetDialogFragment
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend

/**
 * Job 2: a pass bought from the passes list (OffersActivity → OfferPassesFragment → OfferDetailFragment → payment
 * sheet → the Stripe stand-in → the backend stand-in completes the payment intent and the pass is the rider's).
 */
@RunWith(RobolectricTestRunner::class)
class BuyPassTest {

    private val app get() = RuntimeEnvironment.getApplication() as App
    private val defaultConfirm = PaymentLauncher.confirmResult

    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() {
        PaymentLauncher.confirmResult = defaultConfirm
        BackendStandIn.stop()
    }

    @Test
    fun dayPassIsBought() {
        signIn(app)
        app.component.profileRepository().signalUpdate()
        waitFor({ "profile" }) { app.component.profileRepository().currentProfile().getOrNull() }
        val activity = Robolectric.buildActivity(OffersActivity::class.java, startIntent()).setup().get()
        val list = waitFor({ "passes" }) { findList(activity.window.decorView)?.takeIf { (it.adapter as? OffersAdapter)?.currentList?.isNotEmpty() == true } }
        val row = waitFor({ "pass row" }) { list.findViewHolderForAdapterPosition(0)?.itemView }
        row.performClick()
        val detail = waitFor({ "offer detail" }) { fragments(activity).filterIsInstance<OfferDetailFragment>().firstOrNull() }
        val claim = waitFor({ "claim button" }) { detail.view?.findViewById<View>(R.id.claimButton)?.takeIf { it.visibility == View.VISIBLE && it.isEnabled } }

        // Harmless mistake: the payment sheet is opened and cancelled; nothing is bought and the button is usable again.
        claim.performClick()
        val sheet = waitFor({ "payment sheet" }) { detail.childFragmentManager.findFragmentByTag("payment_helper") as? PaymentSheetDialogFragment<*, *> }
        waitFor({ "sheet shown" }) { sheet.dialog?.takeIf { it.isShowing } }.cancel()
        waitFor({ "sheet cancelled" }) { claim.takeIf { it.isEnabled } }
        assertTrue(BackendStandIn.state.offerContracts.isEmpty())

        PaymentLauncher.confirmResult = { PaymentResult.Completed }
        claim.performClick()
        val paying = waitFor({ "payment sheet again" }) {
            (detail.childFragmentManager.findFragmentByTag("payment_helper") as? PaymentSheetDialogFragment<*, *>)?.takeIf { it !== sheet && it.dialog?.isShowing == true }
        }
        paying.dialog!!.findViewById<View>(R.id.confirmButton).performClick()
        waitFor({ "bought (contracts ${BackendStandIn.state.offerContracts.values.map { it.offerId }})" }) {
            (detail.childFragmentManager.findFragmentByTag("TOP_UP_SUCCESS") as? DialogFragment)?.takeIf { it.dialog?.isShowing == true }
        }
        assertEquals(listOf(2), BackendStandIn.state.offerContracts.values.map { it.offerId })
    }

    private fun startIntent() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().let { host ->
        OffersActivity.start(host)
        shadowOf(host).nextStartedActivity
    }

    private fun fragments(activity: AppCompatActivity): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return activity.supportFragmentManager.fragments.flatMap { walk(it) }
    }
}
