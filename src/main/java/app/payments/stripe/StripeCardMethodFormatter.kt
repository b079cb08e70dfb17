/*
 * Formats credit card payment methods for display as an id and a title.
 */
package app.payments.stripe

import android.content.Context
import com.quavedor.data.payment.model.UserPaymentMethod
import com.quavedor.payments.PaymentMethodIdFormatter
import org.threeten.bp.format.DateTimeFormatter
import kotlin.reflect.KClass

class StripeCardMethodFormatter(private val context: Context) : PaymentMethodIdFormatter<UserPaymentMethod.CreditCard> {

    override val type: KClass<UserPaymentMethod.CreditCard> = UserPaymentMethod.CreditCard::class

    /**
     * The id is only the expiry, as two-digit month, slash, two-digit year.
     */
    override fun formatId(paymentMethod: UserPaymentMethod.CreditCard): String =
        paymentMethod.expiry.format(DateTimeFormatter.ofPattern("MM/yy"))

    /**
     * For example, brand Visa with last4 4242 gives "Visa •••• 4242".
     */
    override fun formatTitle(paymentMethod: UserPaymentMethod.CreditCard): String =
        "${paymentMethod.brand} •••• ${paymentMethod.last4}"
}
