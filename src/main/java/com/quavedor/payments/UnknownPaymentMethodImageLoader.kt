/*
 * Shows a generic payment-method icon for Unknown payment methods, tinted with the primary color
 * resource, and logs an error through Timber on every call.
 */
package com.quavedor.payments

import android.widget.ImageView
import com.quavedor.data.payment.model.UserPaymentMethod
import app.extensions.getColorCompat
import app.extensions.getDrawableCompat
import kotlin.reflect.KClass
import resources.DrawableResources
import theme.ColorResources
import timber.log.Timber

class UnknownPaymentMethodImageLoader: PaymentMethodImageSetter<UserPaymentMethod.Unknown> {
    override val type: KClass<UserPaymentMethod.Unknown> = UserPaymentMethod.Unknown::class

    override fun setImage(
        imageView: ImageView,
        paymentMethod: UserPaymentMethod.Unknown,
    ) {
        Timber.e("Unknown payment method image was called")
        val context = imageView.context
        // If the drawable lookup returns null, the tint step is skipped and the view is given a
        // null drawable, which clears any earlier image.
        imageView.setImageDrawable(context.getDrawableCompat(DrawableResources.ic_payment_method_generic)?.apply {
            setTint(context.getColorCompat(ColorResources.colorPrimary))
        })
    }
}
