/*
 * Adapts the card change flow to registration. The setup intent comes from the client secret
 * retriever. Authenticating a payment submits the payment method id as the credit-card data for
 * the registration step given at construction. Errors from that submission pass through
 * mapPaymentMethodErrors together with the error mapper.
 */
package registration.creditcard

import app.provide.services.RegistrationController
import app.rx.mapPaymentMethodErrors
import cardsetup.CreditCardChangeViewModel
import com.quavedor.data.registration.model.RegistrationStepEnum
import com.quavedor.payments.PaymentErrorMapper
import com.quavedor.register.core.data.model.RegistrationStepBody
import com.quavedor.stripe.creditcardchange.StripePaymentSetupIntent
import io.reactivex.Completable
import io.reactivex.Single

class PaymentSetupViewModel(
    private val registrationPaymentClientSecretRetriever: PaymentClientSecretRetriever,
    private val registrationController: RegistrationController,
    private val paymentMethodErrorParser: PaymentErrorMapper,
    private val registrationStepEnum: RegistrationStepEnum
) : CreditCardChangeViewModel() {

    /**
     * A getter, so each read builds a new Single and fetches a fresh intent instead of reusing an
     * earlier one.
     */
    override val setupIntent: Single<StripePaymentSetupIntent>
        get() = registrationPaymentClientSecretRetriever.fetchSetupIntent()

    override fun authenticatePayment(sourceId: String): Completable {
        return mapPaymentMethodErrors(
            registrationController.submitCreditCardStep(RegistrationStepBody.Data.PaymentMethod(sourceId), registrationStepEnum),
            paymentMethodErrorParser
        )
    }

    /**
     * Takes the step at creation, so the fragment can pass in the step it read from its arguments.
     */
    interface PaymentSetupViewModelFactory {
        fun create(registrationStep: RegistrationStepEnum): PaymentSetupViewModel
    }
}
