package com.quavedor.payments

import com.quavedor.data.payment.model.UserPaymentMethod
import kotlin.reflect.KClass

class UnknownPaymentMethodFormatter: PaymentMethodIdFormatter<UserPaymentMethod.Unknown> {
    override val type: KClass<UserPaymentMethod.Unknown> = UserPaymentMethod.Unknown::class

    /**
     * Reaching this method means an unexpected Unknown method was shown. It is logged and gets a
     * fixed placeholder title.
     */
    override fun formatTitle(paymentMethod: UserPaymentMethod.Unknown): String {
        j00.a_2.a.c("Unknown payment method formatTitle was called")
        return "Unknown"
    }

    override fun formatId(paymentMethod: UserPaymentMethod.Unknown): String {
        // The log text names formatSubtitle, but the message is emitted from formatId.
        j00.a_2.a.c("Unknown payment method formatSubtitle was called")
        return "Unknown"
    }
}
