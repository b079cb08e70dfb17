package com.quavedor.wallet.invoice.failed

import a00.f_2
import a00.o
import a00.s_2
import ru.x_2

interface InvoiceChargeApi {

  /**
   * Both endpoints use the same invoice id path segment.
   */
  @o("v1/invoices/{invoiceId}/charge")
  fun charge(@s_2("invoiceId") invoiceId: String): x_2<ChargeState>

  @f_2("v1/invoices/{invoiceId}/charge/status")
  fun chargeStatus(@s_2("invoiceId") invoiceId: String): x_2<ChargeState>
}
