/*
 * Shows the card brand icon for a credit card payment method.
 */
package app.payments.stripe

import android.widget.ImageView
import com.quavedor.data.payment.model.UserPaymentMethod
import com.quavedor.payments.PaymentMethodImageSetter
import com.stripe.android.model.CardBrand
import kotlin.reflect.KClass

class StripeCardImageProvider : PaymentMethodImageSetter<UserPaymentMethod.CreditCard> {

    override val type: KClass<UserPaymentMethod.CreditCard> = UserPaymentMethod.CreditCard::class

    /**
     * CardBrand.fromBrand maps the stored brand string to a Stripe card brand, and that brand's
     * icon resource is set on the view.
     */
    override fun setImage(imageView: ImageView, paymentMethod: UserPaymentMethod.CreditCard) {
        imageView.setImageResource(CardBrand.fromBrand(paymentMethod.brand).icon)
    }
}
