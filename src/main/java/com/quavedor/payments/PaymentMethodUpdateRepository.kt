/*
 * Turns a payment method update into a JSON tree and posts it, passing failures through
 * resumeWithParsedErrorSingle with paymentApiErrorParser.
 */
package com.quavedor.payments

import app.rx.resumeWithParsedErrorSingle
import kotlin.reflect.KClass
import com.quavedor.data.payment.model.UserPaymentMethod
import com.google.gson.Gson
import io.reactivex.Single

class PaymentMethodUpdateRepository(
    private val paymentMethodUpdateApi: PaymentMethodUpdateApi,
    private val paymentApiErrorParser: PaymentErrorMapper,
    private val gson: Gson
) {
    fun <T : PaymentMethodUpdate> updatePaymentMethod(paymentMethodUpdateType: KClass<T>, paymentMethodUpdate: PaymentMethodUpdate): Single<UserPaymentMethod> {
        // Gson serializes by the class passed here, not the declared PaymentMethodUpdate type, so
        // the fields written are the ones that class declares.
        val paymentMethodJsonTree = gson.toJsonTree(paymentMethodUpdate, paymentMethodUpdateType.java)

        return paymentMethodUpdateApi.updatePaymentMethod(paymentMethodJsonTree)
            .resumeWithParsedErrorSingle(paymentApiErrorParser)
    }
}
