/*
 * Sets a payment method's image through the first registered setter whose type matches the
 * method's runtime class.
 */
package com.quavedor.payments

import android.widget.ImageView
import com.quavedor.data.payment.model.UserPaymentMethod

class PaymentMethodsImageSetupProvider(private val setters: Set<PaymentMethodImageSetter<out UserPaymentMethod>>) {

    @Suppress("UNCHECKED_CAST")
    fun <T : UserPaymentMethod> setupImageView(imageView: ImageView, paymentMethod: T) {
        // Throws NoSuchElementException when no setter's type matches.
        setters.first { it.type.isInstance(paymentMethod) }
            .let { it as PaymentMethodImageSetter<T> }
            .setImage(imageView, paymentMethod)
    }
}
