/*
 * Supplies the payment-intent Retrofit API and exposes the payment-complete adapter as the
 * payments library's typed request API.
 */
package app.payments.stripe

import com.quavedor.payments.TypedRequestApi
import retrofit2.Retrofit

object PaymentApiModule {

    /** The module as the generated factories reach it. */
    @JvmField
    val instance = this

    fun providePaymentIntentApi(retrofit: Retrofit): PaymentIntentApi =
        retrofit.create(PaymentIntentApi::class.java)

    fun provideStripePaymentController(stripeController: PaymentCompleteAdapter): TypedRequestApi =
        stripeController
}
