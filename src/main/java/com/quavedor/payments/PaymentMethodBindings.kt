/*
 * Exposes the unknown-method formatter and image loader under their wildcard interface types,
 * returning the very objects it is given.
 */
package com.quavedor.payments

object PaymentMethodBindings {
    /** The module as the generated factories reach it. */
    @JvmField
    val instance = this

    @Suppress("unused")
    fun asFormatter(unknownMethodIdFormatter: UnknownPaymentMethodFormatter): PaymentMethodIdFormatter<*> = unknownMethodIdFormatter
    @Suppress("unused")
    fun asImageLoader(unknownMethodImageProvider: UnknownPaymentMethodImageLoader): PaymentMethodImageSetter<*> = unknownMethodImageProvider
}
