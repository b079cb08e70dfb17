/*
 * Retrofit endpoint that posts a raw JSON body to v2/payment_method and emits the updated payment
 * method.
 */
package com.quavedor.payments

import com.quavedor.data.payment.model.UserPaymentMethod
import com.google.gson.JsonElement
import io.reactivex.Single

interface PaymentMethodUpdateApi {
    @retrofit2.http.POST("v2/payment_method")
    fun updatePaymentMethod(@retrofit2.http.Body data: JsonElement): Single<UserPaymentMethod>
}
