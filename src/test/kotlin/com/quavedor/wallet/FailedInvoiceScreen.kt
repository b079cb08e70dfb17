package com.quavedor.wallet

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.R
import com.quavedor.application.App
import com.quavedor.feature.login.SignInScreen.signIn
import com.quavedor.feature.login.SignInScreen.startedBy
import com.quavedor.feature.login.SignInScreen.texts
import com.quavedor.feature.login.SignInScreen.waitFor
import org.robolectric.Robolectric
import stubs.backend.BackendStandIn
import stubs.backend.Invoice
import stubs.backend.Money
import stubs.backend.PaymentPaths
import stubs.backend.Seed
import java.math.BigDecimal

/** Test helper: a signed-in rider with an invoice whose payment failed, opened from the side menu's invoice list. */
object FailedInvoiceScreen {

    /** Signs in and gives the rider a failed invoice of [amount] euros, which the profile then reports. */
    fun failedInvoice(app: App, amount: String): Invoice {
        signIn(app)
        val state = BackendStandIn.state
        // `paid = false` leaves the invoice failed; `BigDecimal` of the string keeps the amount
        // exact, so "4.50" stays 4.50.
        val invoice = PaymentPaths.paidInvoice(state, state.userByEmail(Seed.USER_EMAIL)!!, Money(BigDecimal(amount), "EUR"), paid = false)
        // Asks the profile repository to update, so the app picks up the new failed invoice.
        app.component.profileRepository().signalUpdate()
        return invoice
    }

    /** The invoice list (WalletNavigator.showInvoices) with [invoice]'s row clicked: the screen and its Authorize button. */
    fun openAuthorize(invoice: Invoice): Pair<WalletActivity, TextView> {
        // Built from the intent `WalletNavigator.showInvoices` starts, the same entry point the
        // app uses.
        val activity = Robolectric.buildActivity(WalletActivity::class.java, startedBy { WalletNavigator.showInvoices(it) }).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor({ "failed invoice row" }) {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { v -> texts(v).any { it.endsWith(invoice.number) } }
        }.performClick()
        val pay = waitFor({ "authorize button" }) {
            // The button is accepted only once it is shown and reads "Authorize", the state that
            // tapping the failed invoice leads to.
            activity.findViewById<TextView>(R.id.paymentMethodIssueButton)?.takeIf { it.isShown && it.text == "Authorize" }
        }
        return activity to pay
    }
}
