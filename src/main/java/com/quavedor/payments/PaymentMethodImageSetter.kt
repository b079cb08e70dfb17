package com.quavedor.payments

import android.widget.ImageView
import app.types.PaymentMethodType
import com.quavedor.data.payment.model.UserPaymentMethod

/**
 * Sets the preview image for one payment method type.
 */
interface PaymentMethodImageSetter<T : UserPaymentMethod> {
    val type: PaymentMethodType<T>

    fun setImage(imageView: ImageView, paymentMethod: T)
}
