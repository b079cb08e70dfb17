/*
 * Models what the invoice charge screen can show: payment being set up, a charge that needs
 * authentication, the invoice refreshed after charging, or idle with an optional error.
 */
package com.quavedor.wallet.invoice.failed

import com.quavedor.data.invoice.model.Invoice
import app.extensions.SingleEvent

sealed class InvoiceChargeState {

  sealed class Processing : InvoiceChargeState() {
    data object SettingUpPayment : Processing()
    data class NeedsAuth(
      val singleEvent: SingleEvent<Pair<ChargeState.Pending.InvoicePaymentIntent, String>>
    ) : Processing() {
      /**
       * Lets callers build the state from the intent and an id, wrapping the pair in one
       * SingleEvent.
       */
      constructor(
        invoicePaymentIntent: ChargeState.Pending.InvoicePaymentIntent,
        paymentId: String
      ) : this(
          SingleEvent(invoicePaymentIntent to paymentId)
      )
    }
  }

  data class InvoiceRefreshedAfterCharge(val invoice: Invoice) : InvoiceChargeState()
  data class Idle(val singleEvent: SingleEvent<Throwable>? = null) : InvoiceChargeState() {
    constructor(throwable: Throwable) : this(SingleEvent(throwable))
  }
}
