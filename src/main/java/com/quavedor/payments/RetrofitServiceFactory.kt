/*
 * Creates a Retrofit-backed implementation of PaymentMethodUpdateApi from the given instance.
 */
package com.quavedor.payments

import retrofit2.Retrofit

object RetrofitServiceFactory {

    fun createService(retrofit: Retrofit): PaymentMethodUpdateApi = retrofit.create(PaymentMethodUpdateApi::class.java)

}
