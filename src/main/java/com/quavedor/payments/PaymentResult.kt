/*
 * Sealed payment outcome carrying a T-typed payment id and processor kind; the failed case adds
 * its UiConvertibleThrowable.
 */
package com.quavedor.payments

import app.ui.UiConvertibleThrowable

sealed class PaymentResult<T> {
    abstract val paymentId: T
    abstract val paymentProcessorsKind: PaymentProcessorsKind

    data class FailedResult<T>(
        override val paymentId: T,
        override val paymentProcessorsKind: PaymentProcessorsKind,
        val throwable: UiConvertibleThrowable,
    ): PaymentResult<T>()

}
