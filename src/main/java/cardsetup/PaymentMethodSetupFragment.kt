package cardsetup

import androidx.fragment.app.Fragment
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

    private var pendingSetupIntentId: String? = null

    private val paymentLauncher: PaymentLauncher by lazy {
        val stripe = uiStripeInstanceProvider.initStripe(requireContext())
        PaymentLauncher.create(this, stripe.publishableKey) { result ->
            val intentId = pendingSetupIntentId
            pendingSetupIntentId = null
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
        pendingSetupIntentId = clientSecret.substringBefore("_secret_")
        paymentLauncher.confirm(ConfirmSetupIntentParams.create(paymentMethodId, clientSecret))
    }

    protected abstract fun onSetupResult(result: SetupResult)
}
