/*
 * Payment intent record; @Keep stops shrinking tools from removing or renaming it, and
 * clientSecret is nullable.
 */
package com.quavedor.payments

import androidx.annotation.Keep

@Keep
data class PaymentIntent(
    val paymentIntentId: Int,
    val clientSecret: String?,
    val paymentMethodType: PaymentProcessorsKind,
)
