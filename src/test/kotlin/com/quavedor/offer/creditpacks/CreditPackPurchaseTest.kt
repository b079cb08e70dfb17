package com.quavedor.offer.creditpacks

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
import com.quavedor.offer.detail.OfferDetailFragment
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
 * Job 2: a credit pack bought from the side menu's credit (CreditPacksNavigator → CreditPacksActivity →
 * OfferCreditPacksFragment → OfferDetailFragment → payment sheet → the Stripe stand-in → the backend stand-in
 * completes the payment intent and tops up the rider's credit).
 */
@RunWith(RobolectricTestRunner::class)
class CreditPackPurchaseTest {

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
    fun creditPackIsBought() {
        signIn(app)
        app.component.profileRepository().signalUpdate()
        waitFor({ "profile" }) { app.component.profileRepository().currentProfile().getOrNull() }
        val rider = BackendStandIn.state.users.values.first { it.email == "rider@example.com" }
        val pack = BackendStandIn.state.offers.values.first { it.kind == "credit_pack" }
        val before = rider.credit!!.plain()
        val activity = Robolectric.buildActivity(CreditPacksActivity::class.java, startIntent()).setup().get()
        val list = waitFor({ "credit packs" }) { findList(activity.window.decorView)?.takeIf { (it.adapter as? OffersAdapter)?.currentList?.isNotEmpty() == true } }
        waitFor({ "pack row" }) { list.findViewHolderForAdapterPosition(0)?.itemView }.performClick()
        val detail = waitFor({ "offer detail" }) { fragments(activity).filterIsInstance<OfferDetailFragment>().firstOrNull() }
        val claim = waitFor({ "claim button" }) { detail.view?.findViewById<View>(R.id.claimButton)?.takeIf { it.visibility == View.VISIBLE && it.isEnabled } }

        // Harmless mistake: the payment sheet is opened and cancelled; nothing is bought and the credit stays.
        claim.performClick()
        val sheet = waitFor({ "payment sheet" }) { detail.childFragmentManager.findFragmentByTag("payment_helper") as? PaymentSheetDialogFragment<*, *> }
        waitFor({ "sheet shown" }) { sheet.dialog?.takeIf { it.isShowing } }.cancel()
        waitFor({ "sheet cancelled" }) { claim.takeIf { it.isEnabled } }
        assertTrue(BackendStandIn.state.offerContracts.isEmpty())
        assertEquals(before, rider.credit!!.plain())

        PaymentLauncher.confirmResult = { PaymentResult.Completed }
        claim.performClick()
        val paying = waitFor({ "payment sheet again" }) {
            (detail.childFragmentManager.findFragmentByTag("payment_helper") as? PaymentSheetDialogFragment<*, *>)?.takeIf { it !== sheet && it.dialog?.isShowing == true }
        }
        paying.dialog!!.findViewById<View>(R.id.confirmButton).performClick()
        waitFor({ "credit added (credit ${rider.credit?.plain()})" }) {
            (detail.childFragmentManager.findFragmentByTag("TOP_UP_SUCCESS") as? DialogFragment)?.takeIf { it.dialog?.isShowing == true }
        }
        assertEquals(listOf(pack.id), BackendStandIn.state.offerContracts.values.map { it.offerId })
        assertEquals("30.00", rider.credit!!.plain())
    }

    private fun startIntent() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().let { host ->
        CreditPacksNavigator.launch(host)
        shadowOf(host).nextStartedActivity
    }

    private fun fragments(activity: AppCompatActivity): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return activity.supportFragmentManager.fragments.flatMap { walk(it) }
    }
}
