/*
 * Builds a Stripe setup intent in two steps: it first loads the registration token from the local
 * repository, then asks the payment method intent repository to create an intent for that token.
 */
package registration.creditcard

import app.provide.services.RegistrationRepository2
import cardsetup.PaymentMethodIntentRepository
import com.quavedor.stripe.creditcardchange.StripePaymentSetupIntent
import io.reactivex.Single

class PaymentClientSecretRetriever(
    private val registrationLocalRepository: RegistrationRepository2,
    private val stripePaymentMethodIdController: PaymentMethodIntentRepository
) {
    /**
     * Nothing runs until subscription, and a failure in either step fails the returned Single.
     */
    fun fetchSetupIntent(): Single<StripePaymentSetupIntent> {
        return registrationLocalRepository
            .getTokenSingle()
            .flatMapSingle(stripePaymentMethodIdController::createSetupIntent)
    }
}
