package com.quavedor.offer.detail

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.di.R
import app.di.offers.OffersAdapter
import com.quavedor.feature.login.SignInScreen.findList
import com.quavedor.feature.login.SignInScreen.waitFor
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import org.junit.rules.ExternalResource
import paymentsheet.PaymentSheetDialogFragment
import stubs.backend.BackendStandIn
import stubs.backend.TestBackend

/** Test steps of a purchase on the offer detail screen (list row → detail → payment sheet → the Stripe stand-in). */
object OfferDetailScreen {

    /** A test's backend stand-in (started before, stopped after), with the Stripe stand-in's confirm answer put back after. */
    fun backendWithStripe() = object : ExternalResource() {
        // Set when the rule is built and refreshed in before(), so after() restores the value that
        // held when this test started.
        private var standInConfirm = PaymentLauncher.confirmResult

        override fun before() {
            // Stored before any test code changes it, for example before pay replaces it with a
            // Completed answer.
            standInConfirm = PaymentLauncher.confirmResult
            TestBackend.start()
        }

        override fun after() {
            PaymentLauncher.confirmResult = standInConfirm
            BackendStandIn.stop()
        }
    }

    /**
     * Taps the first row of the offer list in [activity]; answers the detail screen and its claim button once the offer's
     * details are bound (the button shows and is enabled from the start, its click listener comes with the details).
     */
    fun openFirstOffer(activity: AppCompatActivity): Pair<OfferDetailFragment, View> {
        val list = waitFor({ "offers" }) { findList(activity.window.decorView)?.takeIf { (it.adapter as? OffersAdapter)?.currentList?.isNotEmpty() == true } }
        // The row's view holder exists only once the RecyclerView has laid the row out, so it is
        // waited for before the click.
        waitFor({ "offer row" }) { list.findViewHolderForAdapterPosition(0)?.itemView }.performClick()
        val detail = waitFor({ "offer detail" }) { fragments(activity).filterIsInstance<OfferDetailFragment>().firstOrNull() }
        val claim = waitFor({ "claim button" }) { detail.view?.findViewById<View>(R.id.claimButton)?.takeIf { it.visibility == View.VISIBLE && it.isEnabled && it.hasOnClickListeners() } }
        return detail to claim
    }

    /** Opens the payment sheet of [detail] (an offer's or a subscription's) with [claim] and cancels it; waits until the button is usable again. */
    fun cancelPayment(detail: Fragment, claim: View): PaymentSheetDialogFragment<*, *> {
        claim.performClick()
        // The sheet is looked up under the payment_helper tag in the detail fragment's child
        // manager; the safe cast yields null for any other fragment there.
        val sheet = waitFor({ "payment sheet" }) { detail.childFragmentManager.findFragmentByTag("payment_helper") as? PaymentSheetDialogFragment<*, *> }
        // cancel() fires the dialog's cancel listeners, as backing out of the sheet does.
        waitFor({ "sheet shown" }) { sheet.dialog?.takeIf { it.isShowing } }.cancel()
        // The claim button being enabled again marks the cancellation as handled.
        waitFor({ "sheet cancelled" }) { claim.takeIf { it.isEnabled } }
        return sheet
    }

    /** Pays through a new payment sheet (not [cancelled]) with the Stripe stand-in set to complete, until [done] (the offer's success dialog shows). */
    fun pay(detail: Fragment, claim: View, cancelled: PaymentSheetDialogFragment<*, *>?,
            done: () -> Any? = { (detail.childFragmentManager.findFragmentByTag("TOP_UP_SUCCESS") as? DialogFragment)?.takeIf { it.dialog?.isShowing == true } },
            describe: () -> String) {
        // Set before the click, so the sheet opened next confirms with Completed.
        PaymentLauncher.confirmResult = { PaymentResult.Completed }
        claim.performClick()
        // The identity check against the cancelled sheet keeps a fragment left under the same tag
        // from being taken for the new one; passing null accepts any showing sheet.
        val paying = waitFor({ "payment sheet again" }) {
            (detail.childFragmentManager.findFragmentByTag("payment_helper") as? PaymentSheetDialogFragment<*, *>)?.takeIf { it !== cancelled && it.dialog?.isShowing == true }
        }
        paying.dialog!!.findViewById<View>(R.id.confirmButton).performClick()
        // describe builds the message on timeout. done decides completion, by default when the
        // TOP_UP_SUCCESS dialog is showing.
        waitFor(describe, probe = done)
    }

    /**
     * Pays through the payment sheet of [detail] while the Stripe stand-in answers [result] (cancelled in the bank's
     * window), or its own answer when null (no payment made), so the payment intent stays unpaid; waits until the sheet
     * has its answer (or is gone, had the purchase been carried out).
     */
    fun payUnconfirmed(detail: Fragment, claim: View, result: PaymentResult? = null): PaymentSheetDialogFragment<*, *> {
        // With a null result confirmResult is left untouched, so whatever the rule or an earlier
        // step set stays in force.
        result?.let { answer -> PaymentLauncher.confirmResult = { answer } }
        claim.performClick()
        val sheet = waitFor({ "payment sheet" }) {
            (detail.childFragmentManager.findFragmentByTag("payment_helper") as? PaymentSheetDialogFragment<*, *>)?.takeIf { it.dialog?.isShowing == true }
        }
        sheet.dialog!!.findViewById<View>(R.id.confirmButton).performClick()
        // Ends when the sheet is cancelable again or no longer added; either one shows that the
        // confirm has been answered.
        return waitFor({ "payment answered" }) { sheet.takeIf { it.isCancelable || !it.isAdded } }
    }

    /** The fragments of [activity], nested ones too. */
    fun fragments(activity: AppCompatActivity): List<Fragment> {
        // Pre-order: each fragment comes before its children, giving for example [parent, child,
        // grandchild].
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return activity.supportFragmentManager.fragments.flatMap { walk(it) }
    }
}
