/*
 * Turns each InvoiceNotifier call, and two extra entry points, into a WalletActivity.start call
 * with a chosen LaunchableScreens value. dismiss and startWallet open the Menu default, while
 * initialize and startRedeemCode both open coupon redemption. showInvoice opens the
 * unauthenticated invoice screen and passes the invoice along.
 */
package com.quavedor.wallet

import android.content.Context
import app.profile.InvoiceNotifier
import com.quavedor.data.invoice.model.Invoice

object WalletNavigator : InvoiceNotifier {

    override fun dismiss(context: Context) {
        WalletActivity.start(context)
    }

    override fun showInvoice(context: Context, invoice: Invoice) {
        WalletActivity.start(context, LaunchableScreens.InvoiceRequiringAuth(invoice))
    }

    override fun initialize(context: Context) {
        WalletActivity.start(context, LaunchableScreens.RedeemCode)
    }

    override fun startWallet(context: Context) {
        WalletActivity.start(context)
    }

    override fun startRedeemCode(context: Context) {
        WalletActivity.start(context, LaunchableScreens.RedeemCode)
    }

    fun showInvoices(context: Context) {
        WalletActivity.start(context, LaunchableScreens.Invoices)
    }

    fun showOfferContracts(context: Context) {
        WalletActivity.start(context, LaunchableScreens.OfferContracts)
    }
}
