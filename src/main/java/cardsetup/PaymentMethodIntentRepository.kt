/*
 * Requests a setup intent through PaymentMethodIntentApi and routes any failure through
 * resumeWithParsedErrorSingle with the injected PaymentErrorMapper. The registration token
 * defaults to null, so callers without one can call it with no arguments.
 */
package cardsetup

import app.rx.resumeWithParsedErrorSingle
import com.quavedor.payments.PaymentErrorMapper
import com.quavedor.stripe.creditcardchange.StripePaymentSetupIntent
import io.reactivex.Single

class PaymentMethodIntentRepository(
    private val stripePaymentMethodIntentIdApi: PaymentMethodIntentApi,
    private val paymentApiErrorParser: PaymentErrorMapper,
) {

    fun createSetupIntent(registrationToken: String? = null): Single<StripePaymentSetupIntent> =
        stripePaymentMethodIntentIdApi.createPaymentMethodIntent(registrationToken)
            .resumeWithParsedErrorSingle(paymentApiErrorParser)
}
