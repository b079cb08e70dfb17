/*
 * Lazily creates one Stripe client per holder and keeps it for later calls.
 */
package app.payments.stripe

import android.content.Context
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe

class StripeHolder(
    private val context: Context,
    private val stripePaymentsSetup: StripePaymentsSetup,
    private val styleSetupAction: StripeStyleSetup
) {

    lateinit var stripe: Stripe

    /**
     * Synchronized so concurrent first calls set up only once. The first call's styled context
     * applies the 3DS2 style and registers the key; later calls return the existing client and
     * ignore their context. Reading stripe before the first call throws, because it is lateinit.
     */
    @Synchronized
    fun initStripe(styledContext: Context): Stripe {
        if (!this::stripe.isInitialized) {
            styleSetupAction.applyStyle(styledContext)
            PaymentConfiguration.init(context, stripePaymentsSetup.stripeKey)
            val paymentConfig = PaymentConfiguration.getInstance(context)
            stripe = Stripe(context, paymentConfig.publishableKey)
        }

        return stripe
    }
}
