/*
 * Wraps InvoiceChargeApi for the view model. Both calls pass the id straight through and route any
 * error through resumeWithParsedErrorSingle with the payments error mapper.
 */
package com.quavedor.wallet.invoice.failed

import com.quavedor.payments.PaymentErrorMapper
import app.rx.resumeWithParsedErrorSingle
import io.reactivex.Single

class InvoiceController(
    private val invoiceChargeApi: InvoiceChargeApi,
    private val paymentsErrorParser: PaymentErrorMapper
) {

    fun charge(invoiceId: String): Single<ChargeState> =
        invoiceChargeApi.charge(invoiceId).resumeWithParsedErrorSingle(paymentsErrorParser)

    fun chargeStatus(invoiceId: String): Single<ChargeState> =
        invoiceChargeApi.chargeStatus(invoiceId).resumeWithParsedErrorSingle(paymentsErrorParser)
}
