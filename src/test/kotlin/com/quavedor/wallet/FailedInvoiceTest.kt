package com.quavedor.wallet

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.di.R
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.waitFor
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.Money
import stubs.backend.PaymentPaths
import stubs.backend.Seed
import stubs.backend.TestBackend
import java.math.BigDecimal

/**
 * Wallet job 5: a failed invoice paid from the invoice list (FailedInvoiceFragment): the charge needs the rider's
 * 3-D Secure confirmation; a cancelled confirmation is asked again, then the invoice is paid.
 */
@RunWith(RobolectricTestRunner::class)
class FailedInvoiceTest {

    private val standInConfirm = PaymentLauncher.confirmResult

    @Before
    fun startBackend() = TestBackend.start()

    @After
    fun stopBackend() {
        PaymentLauncher.confirmResult = standInConfirm
        BackendStandIn.stop()
    }

    @Test
    fun failedInvoicePaidAfterCancelledConfirmation() {
        val app = RuntimeEnvironment.getApplication() as App
        signIn(app)
        val state = BackendStandIn.state
        val invoice = PaymentPaths.paidInvoice(state, state.userByEmail(Seed.USER_EMAIL)!!, Money(BigDecimal("4.50"), "EUR"), paid = false)
        app.component.profileRepository().signalUpdate()

        var prompts = 0
        PaymentLauncher.confirmResult = { params ->
            // Harmless mistake: the rider closes the first 3-D Secure prompt; the second one is confirmed.
            if (++prompts == 1) PaymentResult.Canceled
            else PaymentResult.Completed.also { PaymentPaths.confirmedByStripe(state, params.clientSecret) }
        }

        val launcher = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WalletNavigator.showInvoices(launcher)
        val activity = Robolectric.buildActivity(WalletActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val row = waitFor({ "failed invoice row" }) {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { v -> texts(v).any { it.endsWith(invoice.number) } }
        }
        row.performClick()

        val pay = waitFor({ "authorize button" }) {
            activity.findViewById<TextView>(R.id.paymentMethodIssueButton)?.takeIf { it.isShown && it.text == "Authorize" }
        }
        pay.performClick()
        waitFor({ "success banner (prompts $prompts, invoice ${invoice.state})" }) {
            activity.findViewById<View>(R.id.authenticationSuccessBanner).takeIf { it.isShown && invoice.state == "paid" }
        }
        assertEquals(2, prompts)
        assertEquals("paid", invoice.state)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
