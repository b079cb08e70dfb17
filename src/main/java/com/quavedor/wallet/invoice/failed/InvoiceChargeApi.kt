/*
 * Defines two HTTP calls on one invoice id: a POST that starts a charge and a GET that reads its
 * status.
 */
package com.quavedor.wallet.invoice.failed

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import io.reactivex.Single

interface InvoiceChargeApi {

  @POST("v1/invoices/{invoiceId}/charge")
  fun charge(@Path("invoiceId") invoiceId: String): Single<ChargeState>

  @GET("v1/invoices/{invoiceId}/charge/status")
  fun chargeStatus(@Path("invoiceId") invoiceId: String): Single<ChargeState>
}
