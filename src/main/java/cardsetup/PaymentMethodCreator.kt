/*
 * Wraps Stripe's blocking call in a Single.
 */
package cardsetup

import app.payments.stripe.StripeErrorMapper
import com.stripe.android.Stripe
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Turns the entered card into a Stripe payment method; Stripe's errors reach the screen as UI
 * errors.
 */
class PaymentMethodCreator(
    private val stripe: Stripe,
    private val stripeErrorMapper: StripeErrorMapper,
) {
    /**
     * fromCallable defers the blocking call until subscription, and subscribeOn runs it on the IO
     * pool. Any error, whether from Stripe or not, is replaced by the mapper's UI error.
     */
    fun createPaymentMethodSingle(cardParams: PaymentMethodCreateParams): Single<PaymentMethod> =
        Single.fromCallable { stripe.createPaymentMethodSynchronous(cardParams) }
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { Single.error(stripeErrorMapper.toUiError(it)) }
}
