/*
 * Lists the screens the wallet can open on. It is a Parcelable sealed type so that one choice can
 * travel in an Intent extra, and only the invoice case carries data.
 */
package com.quavedor.wallet

import android.os.Parcelable
import com.quavedor.data.invoice.model.Invoice
import kotlinx.parcelize.Parcelize

sealed class LaunchableScreens : Parcelable {
    @Parcelize
    data class InvoiceRequiringAuth(val invoice: Invoice) : LaunchableScreens()

    @Parcelize
    data object RedeemCode : LaunchableScreens()

    @Parcelize
    data object Invoices : LaunchableScreens()

    @Parcelize
    data object OfferContracts : LaunchableScreens()

    @Parcelize
    data object Menu : LaunchableScreens()
}
