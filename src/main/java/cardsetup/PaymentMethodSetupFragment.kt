/*
 * Injection in onAttach fills the Stripe fields, and onCreate builds the payment launcher.
 * confirmSetupIntent remembers the intent id and starts confirmation. The launcher's callback
 * turns Stripe's result into a SetupResult for the subclass.
 */
package cardsetup

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.payments.stripe.PaymentsComponent
import app.payments.stripe.StripeErrorMapper
import app.payments.stripe.StripeHolder
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult

/**
 * Confirms a setup intent for a payment method with Stripe and hands the outcome to
 * onSetupResult.
 */
abstract class PaymentMethodSetupFragment : Fragment() {

    lateinit var uiStripeInstanceProvider: StripeHolder

    lateinit var stripeExceptionHandler: StripeErrorMapper

    /**
     * Set by confirmSetupIntent and cleared as soon as a result arrives.
     */
    private var pendingSetupIntentId: String? = null

    /** The Stripe client and error mapper come from the payments component (injectSetupFragment). */
    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so the fields are set before any later lifecycle step
        // reads them.
        PaymentsComponent.getComponent(context).injectSetupFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher registers for activity results, which must happen before the fragment starts.
        paymentLauncher
    }

    /**
     * Built on first access, which onCreate forces. It needs uiStripeInstanceProvider, which is
     * injected in onAttach.
     */
    private val paymentLauncher: PaymentLauncher by lazy {
        val stripe = uiStripeInstanceProvider.initStripe(requireContext())
        PaymentLauncher.create(this, stripe.publishableKey) { result ->
            val intentId = pendingSetupIntentId
            // Cleared before the result is handed on, so a later result cannot reuse this id.
            pendingSetupIntentId = null
            // A completed result without a remembered id becomes a failure. A cancel passes the
            // id, which may be null. A failure's throwable goes through the error mapper.
            onSetupResult(
                when (result) {
                    is PaymentResult.Completed -> intentId?.let { FinishedResult(it) }
                        ?: SetupResult.FailedResult(IllegalStateException("Setup intent finished without an id"))
                    is PaymentResult.Canceled -> CanceledResult(intentId)
                    is PaymentResult.Failed -> SetupResult.FailedResult(stripeExceptionHandler.toUiError(result.throwable), intentId)
                }
            )
        }
    }

    protected fun confirmSetupIntent(paymentMethodId: String, clientSecret: String) {
        // The intent id is the secret up to _secret_, so abc_secret_xyz gives abc. A secret
        // without that marker is kept whole.
        pendingSetupIntentId = clientSecret.substringBefore("_secret_")
        paymentLauncher.confirm(ConfirmSetupIntentParams.create(paymentMethodId, clientSecret))
    }

    protected abstract fun onSetupResult(result: SetupResult)
}
