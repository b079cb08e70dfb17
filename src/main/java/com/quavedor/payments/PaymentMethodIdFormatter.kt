/*
 * Formats the id and title of one UserPaymentMethod subtype; type is used for lookup.
 */
package com.quavedor.payments

import kotlin.reflect.KClass
import com.quavedor.data.payment.model.UserPaymentMethod

interface PaymentMethodIdFormatter<T : UserPaymentMethod> {
    val type: KClass<T>

    fun formatId(paymentMethod: T): String
    fun formatTitle(paymentMethod: T): String
}
