/*
 * Binds the Stripe card formatter and card image setter to the payments library's generic
 * interfaces, so the library can format and draw credit card payment methods.
 */
package app.payments.stripe

import com.quavedor.payments.PaymentMethodIdFormatter
import com.quavedor.payments.PaymentMethodImageSetter

object PaymentsProviders {

    /** The module as the generated factories reach it. */
    @JvmField
    val instance = this

    fun providePaymentFormatter(
        stripeCardMethodFormatter: StripeCardMethodFormatter
    ): PaymentMethodIdFormatter<*> = stripeCardMethodFormatter

    fun provideCardImageProvider(
        stripeCardImageProvider: StripeCardImageProvider
    ): PaymentMethodImageSetter<*> = stripeCardImageProvider
}
