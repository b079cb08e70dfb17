/*
 * Payment outcome for a finished payment, with its id and processor kind.
 */
package com.quavedor.payments

data class FinishedResult<T>(
    override val paymentId: T,
    override val paymentProcessorsKind: PaymentProcessorsKind,
): PaymentResult<T>()
