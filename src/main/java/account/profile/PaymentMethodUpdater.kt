/*
 * Store update behind ProfileRepository.updatePaymentMethod that puts a new payment method on the
 * cached profile; with no profile, optionalOf receives null.
 */
package account.profile

import app.extensions.Optional
import app.extensions.optionalOf
import com.quavedor.data.payment.model.UserPaymentMethod
import com.quavedor.data.profile.model.UserProfile

class PaymentMethodUpdater(private val method: UserPaymentMethod)
    : (Optional<UserProfile>) -> Optional<UserProfile> {
    override fun invoke(p1: Optional<UserProfile>) =
        optionalOf(
            p1.getOrNull()?.copy(
            paymentMethod = method
        ))
}
