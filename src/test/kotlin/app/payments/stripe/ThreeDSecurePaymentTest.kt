package app.payments.stripe

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.di.R
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.wallet.WalletActivity
import com.quavedor.wallet.WalletNavigator
import com.stripe.android.core.exception.StripeException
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
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn
import stubs.backend.Money
import stubs.backend.PaymentPaths
import stubs.backend.Seed
import stubs.backend.TestBackend
import java.math.BigDecimal

/**
 * Payments job 2: a payment confirmed by 3-D Secure (StripePaymentAuthFragment under the failed invoice's
 * authenticator), the charge's status answered as a backend transaction that TransactionPollingInterceptor polls.
 * A refused confirmation is shown and nothing is paid; confirmed on the next try, the invoice is paid.
 */
@RunWith(RobolectricTestRunner::class)
class ThreeDSecurePaymentTest {

    private val standInConfirm = PaymentLauncher.confirmResult

    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() {
        PaymentLauncher.confirmResult = standInConfirm
        BackendStandIn.stop()
    }

    @Test
    fun refusedThenConfirmedWithPolledStatus() {
        val app = RuntimeEnvironment.getApplication() as App
        signIn(app)
        val state = BackendStandIn.state
        state.transactionalPaths += "GET v1/invoices/{invoiceId}/charge/status"
        val invoice = PaymentPaths.paidInvoice(state, state.userByEmail(Seed.USER_EMAIL)!!, Money(BigDecimal("7.20"), "EUR"), paid = false)
        app.component.profileRepository().signalUpdate()

        var refuse = true
        PaymentLauncher.confirmResult = { params ->
            if (refuse) PaymentResult.Failed(StripeException(message = "The card's bank refused the authentication"))
                .also { PaymentPaths.refusedByStripe(state, params.clientSecret) }
            else PaymentResult.Completed.also { PaymentPaths.confirmedByStripe(state, params.clientSecret) }
        }

        val launcher = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WalletNavigator.showInvoices(launcher)
        val activity = Robolectric.buildActivity(WalletActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor({ "failed invoice row" }) {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { v -> texts(v).any { it.endsWith(invoice.number) } }
        }.performClick()
        val pay = waitFor({ "authorize button" }) {
            activity.findViewById<TextView>(R.id.paymentMethodIssueButton)?.takeIf { it.isShown && it.text == "Authorize" }
        }

        // Harmless mistake: the 3-D Secure check is refused; the screen says so and the invoice stays unpaid.
        pay.performClick()
        val dialog = waitFor({ "refusal shown" }) { ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing) }
        assertTrue(texts(dialog.window!!.decorView).toString(), "The card's bank refused the authentication" in texts(dialog.window!!.decorView))
        assertEquals("failed", invoice.state)
        dialog.dismiss()

        refuse = false
        waitFor({ "authorize button back" }) { pay.takeIf { it.isShown && it.isEnabled } }.performClick()
        waitFor({ "success banner (invoice ${invoice.state})" }) {
            activity.findViewById<View>(R.id.authenticationSuccessBanner).takeIf { it.isShown && invoice.state == "paid" }
        }
        // The status came back through the transaction the interceptor polled.
        assertTrue(state.transactions.isEmpty())
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
