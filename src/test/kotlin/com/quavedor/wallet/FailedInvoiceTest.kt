package com.quavedor.wallet

import android.view.View
import android.widget.TextView
import app.accountwarning.AccountWarningState
import app.di.StringResources
import com.quavedor.common.MessageConstructable
import com.quavedor.common.error.UiError
import com.quavedor.feature.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.di.R
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.waitFor
import com.quavedor.offer.detail.OfferDetailScreen
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.PaymentPaths

/**
 * A failed invoice paid from the invoice list (FailedInvoiceFragment): the charge needs the rider's
 * 3-D Secure confirmation; a cancelled confirmation is asked again, then the invoice is paid. The main screen's
 * payment banner opens the failed invoice.
 */
@RunWith(RobolectricTestRunner::class)
class FailedInvoiceTest {

    @get:Rule
    val backend = OfferDetailScreen.backendWithStripe()

    @Test
    fun failedInvoicePaidAfterCancelledConfirmation() {
        val invoice = FailedInvoiceScreen.failedInvoice(RuntimeEnvironment.getApplication() as App, "4.50")
        val state = BackendStandIn.state
        // Counted inside the lambda, so the asserts below can tell how often the rider was asked.
        var prompts = 0
        PaymentLauncher.confirmResult = { params ->
            // Harmless mistake: the rider closes the first 3-D Secure prompt; the second one is confirmed.
            if (++prompts == 1) PaymentResult.Canceled
            else PaymentResult.Completed.also { PaymentPaths.confirmedByStripe(state, params.clientSecret) }
        }

        val (activity, pay) = FailedInvoiceScreen.openAuthorize(invoice)
        pay.performClick()
        waitFor({ "success banner (prompts $prompts, invoice ${invoice.state})" }) {
            activity.findViewById<View>(R.id.authenticationSuccessBanner).takeIf { it.isShown && invoice.state == "paid" }
        }
        // Two prompts, one cancelled and one confirmed; a third would mean the app asked again
        // after success.
        assertEquals(2, prompts)
        assertEquals("paid", invoice.state)
    }

    @Test
    fun mainScreenBannerOpensTheFailedInvoice() {
        val app = RuntimeEnvironment.getApplication() as App
        FailedInvoiceScreen.failedInvoice(app, "4.50")
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        // `test()` subscribes a test observer that records every emitted state in `values()`.
        val banners = app.component.accountWarningViewModel().state.test()
        // Only the last recorded state counts, so the wait ends once the current warning is the
        // resolvable payment-issue bar.
        val banner = waitFor({ "payment banner: ${banners.values().lastOrNull()}" }) {
            ((banners.values().lastOrNull() as? AccountWarningState.Warning)?.uiError as? UiError.BottomBar)
                ?.takeIf { it.displayTitle == MessageConstructable.Res(StringResources.account_info__payment_method_issue__resolvable__title) }
        }
        // Disposed once the banner is found, so nothing keeps recording while the test goes on.
        banners.dispose()

        // Its button opens the wallet at the failed invoice, ready to authorize.
        (banner.action as UiError.Action.DefaultAction).action.onClick(View(main))
        // Built from the intent that the banner's action started from the main activity.
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor({ "authorize button" }) { wallet.findViewById<TextView>(R.id.paymentMethodIssueButton)?.takeIf { it.isShown && it.text == "Authorize" } }
    }
}
