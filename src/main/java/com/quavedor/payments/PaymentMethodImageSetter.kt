/*
 * Draws the image of one UserPaymentMethod subtype; type lets callers pick the matching setter.
 */
package com.quavedor.payments

import android.widget.ImageView
import kotlin.reflect.KClass
import com.quavedor.data.payment.model.UserPaymentMethod

interface PaymentMethodImageSetter<T : UserPaymentMethod> {
    val type: KClass<T>

    fun setImage(imageView: ImageView, paymentMethod: T)
}
