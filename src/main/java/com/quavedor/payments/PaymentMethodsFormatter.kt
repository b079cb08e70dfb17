/*
 * Delegates id and title formatting to the first registered formatter whose type matches the
 * payment method's runtime class.
 */
package com.quavedor.payments

import com.quavedor.data.payment.model.UserPaymentMethod

class PaymentMethodsFormatter(private val formatters: Set<PaymentMethodIdFormatter<out UserPaymentMethod>>) {

    @Suppress("UNCHECKED_CAST")
    private fun <T : UserPaymentMethod> getPaymentFormatter(paymentMethod: T): PaymentMethodIdFormatter<T> = formatters.first { it.type.isInstance(paymentMethod) } as PaymentMethodIdFormatter<T>

    fun <T : UserPaymentMethod> formatId(paymentMethod: T): String = getPaymentFormatter(paymentMethod).formatId(paymentMethod)
    fun <T : UserPaymentMethod> formatTitle(paymentMethod: T): String = getPaymentFormatter(paymentMethod).formatTitle(paymentMethod)
}
