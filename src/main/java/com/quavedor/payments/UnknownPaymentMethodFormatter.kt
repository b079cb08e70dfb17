/*
 * Formats payment methods of the Unknown type. Both the title and the id come back as the fixed
 * text "Unknown", and each call logs an error through Timber, so these calls show up in the logs.
 */
package com.quavedor.payments

import com.quavedor.data.payment.model.UserPaymentMethod
import kotlin.reflect.KClass
import timber.log.Timber

class UnknownPaymentMethodFormatter: PaymentMethodIdFormatter<UserPaymentMethod.Unknown> {
    override val type: KClass<UserPaymentMethod.Unknown> = UserPaymentMethod.Unknown::class

    override fun formatTitle(paymentMethod: UserPaymentMethod.Unknown): String {
        Timber.e("Unknown payment method formatTitle was called")
        return "Unknown"
    }

    override fun formatId(paymentMethod: UserPaymentMethod.Unknown): String {
        Timber.e("Unknown payment method formatSubtitle was called")
        return "Unknown"
    }
}
