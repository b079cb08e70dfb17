package com.quavedor.payments

import app.reflect.TypeTokens
import app.rx.resumeWithParsedErrorSingle
import app.types.PaymentMethodType
import com.quavedor.data.payment.model.UserPaymentMethod
import com.google.gson.Gson
import io.reactivex.Single

class PaymentMethodUpdateRepository(
    private val paymentMethodUpdateApi: PaymentMethodUpdateApi,
    private val paymentApiErrorParser: PaymentErrorMapper,
    private val gson: Gson
) {
    /**
     * Serialization uses the type resolved from paymentMethodUpdateType rather than the runtime
     * class, so the matching Gson adapter applies. Errors are mapped through
     * paymentApiErrorParser.
     */
    fun <T : PaymentMethodUpdate> updatePaymentMethod(paymentMethodUpdateType: PaymentMethodType<T>, paymentMethodUpdate: PaymentMethodUpdate): Single<UserPaymentMethod> {
        val paymentMethodJsonTree = gson.toJsonTree(paymentMethodUpdate, TypeTokens.of(paymentMethodUpdateType))

        return paymentMethodUpdateApi.updatePaymentMethod(paymentMethodJsonTree)
            .resumeWithParsedErrorSingle(paymentApiErrorParser)
    }
}
