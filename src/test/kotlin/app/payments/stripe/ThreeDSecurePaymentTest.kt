/*
 * Opens a failed invoice's authorize screen and presses pay twice, while a local flag switches
 * PaymentLauncher.confirmResult from a refused 3-D Secure result to a completed one. Each answer
 * also updates the backend state through PaymentPaths, so invoice.state follows the Stripe
 * outcome. The charge-status path is marked transactional before the screen opens. The test ends
 * with an empty transaction map after the success. The rule from backendWithStripe sets up the
 * backend around the test.
 */
package app.payments.stripe

import android.app.Dialog
import android.view.View
import app.di.R
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.offer.detail.OfferDetailScreen
import com.stripe.android.core.exception.StripeException
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn
import stubs.backend.PaymentPaths
import com.quavedor.wallet.FailedInvoiceScreen
import com.quavedor.feature.login.SignInScreen.texts

/**
 * A payment confirmed by 3-D Secure (StripePaymentAuthFragment under the failed invoice's
 * authenticator), the charge's status answered as a backend transaction that TransactionPollingInterceptor polls.
 * A refused confirmation is shown and nothing is paid; confirmed on the next try, the invoice is paid.
 */
@RunWith(RobolectricTestRunner::class)
class ThreeDSecurePaymentTest {

    @get:Rule
    val backend = OfferDetailScreen.backendWithStripe()

    @Test
    fun refusedThenConfirmedWithPolledStatus() {
        val invoice = FailedInvoiceScreen.failedInvoice(RuntimeEnvironment.getApplication() as App, "7.20")
        val state = BackendStandIn.state
        // Added before the first pay tap, so that the status request is answered as a transaction
        // for the interceptor to poll.
        state.transactionalPaths += "GET v1/invoices/{invoiceId}/charge/status"

        // The lambda reads this flag on every confirmation, so flipping it changes the next answer
        // without installing a new lambda.
        var refuse = true
        PaymentLauncher.confirmResult = { params ->
            if (refuse) PaymentResult.Failed(StripeException(message = "The card's bank refused the authentication"))
                .also { PaymentPaths.refusedByStripe(state, params.clientSecret) }
            else PaymentResult.Completed.also { PaymentPaths.confirmedByStripe(state, params.clientSecret) }
        }

        val (activity, pay) = FailedInvoiceScreen.openAuthorize(invoice)

        // Harmless mistake: the 3-D Secure check is refused; the screen says so and the invoice stays unpaid.
        pay.performClick()
        // The wait ends only once the latest dialog is showing; a dismissed earlier dialog does
        // not count.
        val dialog = waitFor({ "refusal shown" }) { ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing) }
        assertTrue(texts(dialog.window!!.decorView).toString(), "The card's bank refused the authentication" in texts(dialog.window!!.decorView))
        // The refusal leaves the backend invoice in the failed state.
        assertEquals("failed", invoice.state)
        dialog.dismiss()

        refuse = false
        // After the refusal the button must be shown and enabled again before a second click can
        // start a new confirmation.
        waitFor({ "authorize button back" }) { pay.takeIf { it.isShown && it.isEnabled } }.performClick()
        // The banner alone does not end the wait: the invoice must also be paid, and its current
        // state goes into the failure message.
        waitFor({ "success banner (invoice ${invoice.state})" }) {
            activity.findViewById<View>(R.id.authenticationSuccessBanner).takeIf { it.isShown && invoice.state == "paid" }
        }
        // The status came back through the transaction the interceptor polled.
        assertTrue(state.transactions.isEmpty())
    }
}
