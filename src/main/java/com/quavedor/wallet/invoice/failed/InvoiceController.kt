package com.quavedor.wallet.invoice.failed

import com.quavedor.payments.PaymentErrorMapper
import errors.resumeWithParsedErrorSingle
import ru.x_2

class InvoiceController(
    private val invoiceChargeApi: InvoiceChargeApi,
    private val paymentsErrorParser: PaymentErrorMapper
) {

    /**
     * Errors from both calls go through the payments error mapper, so callers get parsed errors
     * instead of raw ones.
     */
    fun charge(invoiceId: String): x_2<ChargeState> =
        invoiceChargeApi.charge(invoiceId).resumeWithParsedErrorSingle(paymentsErrorParser)

    fun chargeStatus(invoiceId: String): x_2<ChargeState> =
        invoiceChargeApi.chargeStatus(invoiceId).resumeWithParsedErrorSingle(paymentsErrorParser)
}
