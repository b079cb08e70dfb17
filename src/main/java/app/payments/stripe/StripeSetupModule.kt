/*
 * Builds the Stripe setup values from resources and the core API config, and creates a Stripe
 * client from them.
 */
package app.payments.stripe

import android.content.Context
import app.R
import app.di.coreComponent
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe

object StripeSetupModule {

    /** The module as the generated factories reach it. */
    @JvmField
    val instance = this

    fun createPaymentsSetup(context: Context): StripePaymentsSetup =
        StripePaymentsSetup(
            collectCreditCardPostalCode = context.resources.getBoolean(R.bool.collect_credit_card_postal_code),
            stripeKey = context.coreComponent.apiConfig.stripeToken
        )

    /**
     * PaymentConfiguration.init must run before getInstance, which reads back the registered
     * publishable key for the new client. Each call creates a separate Stripe instance.
     */
    fun createStripe(context: Context, stripePaymentsSetup: StripePaymentsSetup): Stripe {
        PaymentConfiguration.init(context, stripePaymentsSetup.stripeKey)

        val paymentConfig = PaymentConfiguration.getInstance(context)

        return Stripe(context, paymentConfig.publishableKey)
    }
}
