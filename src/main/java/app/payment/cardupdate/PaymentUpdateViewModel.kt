/*
 * View model for card update. It gets a Stripe setup intent, sends the resulting id to the server
 * and saves the returned payment method on the profile.
 */
package app.payment.cardupdate

import account.profile.ProfileRepository
import cardsetup.CreditCardChangeViewModel
import cardsetup.PaymentMethodIntentRepository
import com.quavedor.payments.PaymentMethodUpdateRepository
import com.quavedor.stripe.creditcardchange.StripePaymentSetupIntent
import io.reactivex.Completable
import io.reactivex.Single

class PaymentUpdateViewModel(
    private val paymentMethodCreateController: PaymentMethodUpdateRepository,
    private val stripePaymentMethodIdController: PaymentMethodIntentRepository,
    private val profileRepository: ProfileRepository
) : CreditCardChangeViewModel() {
    override fun fetchSetupIntent(): Single<StripePaymentSetupIntent> {
        return stripePaymentMethodIdController.createSetupIntent()
    }

    /**
     * flatMap runs the profile update only after the server update succeeds. ignoreElement drops
     * the result, so the Completable completes or fails with the chain.
     */
    override fun authenticatePayment(sourceId: String): Completable {
        return paymentMethodCreateController.updatePaymentMethod(StripeUpdateRequest::class, StripeUpdateRequest(sourceId))
            .flatMap {
                profileRepository.updatePaymentMethod(it)
            }
            .ignoreElement()
    }
}
