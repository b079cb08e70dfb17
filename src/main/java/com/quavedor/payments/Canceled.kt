/*
 * Payment outcome for a canceled payment, with its id and processor kind.
 */
package com.quavedor.payments

data class CanceledResult<T>(
    override val paymentId: T,
    override val paymentProcessorsKind: PaymentProcessorsKind,
): PaymentResult<T>()
