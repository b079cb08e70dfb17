/*
 * Headless fragment that confirms a Stripe payment and reports the outcome to the result listener.
 * onPaymentResult stores the payment id and starts confirmation with the client secret. The
 * launcher's callback later turns Completed, Failed or Canceled into the matching result tagged
 * with that id, which survives recreation through saved state. Injection in onAttach and launcher
 * creation in onCreate must both happen before a payment starts.
 */
package app.payments.stripe

import android.content.Context
import android.os.Bundle
import app.ui.UiConvertibleThrowable
import com.quavedor.common.MessageConstructable
import com.quavedor.common.error.UiError
import com.quavedor.payments.CanceledResult
import com.quavedor.payments.FinishedResult
import com.quavedor.payments.PaymentAuthenticatorHeadlessFragment
import com.quavedor.payments.PaymentProcessorsKind
import com.quavedor.payments.PaymentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult as StripePaymentResult
import logging.Logger
import logging.log
import strings.R

class StripePaymentAuthFragment<T : Any> : PaymentAuthenticatorHeadlessFragment<T>() {
    lateinit var uiStripeInstanceProvider: StripeHolder

    lateinit var paymentResultHandler: StripeErrorMapper

    lateinit var stripe: Stripe
    lateinit var stripePaymentsSetup: StripePaymentsSetup

    private lateinit var paymentLauncher: PaymentLauncher

    /**
     * Set by onPaymentResult or restored in onCreate, and read when the launcher reports back.
     */
    private var paymentId: T? = null

    private fun handlePaymentResult(paymentResult: StripePaymentResult) {
        // If neither onPaymentResult nor a state restore supplied an id, a result throws instead
        // of being reported.
        val paymentId = paymentId ?: throw IllegalArgumentException("paymentId was null")
        Logger.log("Stripe payment auth result: ${paymentResult.paymentResultToJson()}")
        // Failures are wrapped for the UI as a simple dialog with the generic title; its message
        // is the throwable's message, or the generic text when that message is null.
        getResultListener().onResult(
            when (paymentResult) {
                StripePaymentResult.Completed ->
                    FinishedResult(
                        paymentId = paymentId,
                        paymentProcessorsKind = PaymentProcessorsKind.StripeCreditCard
                    )
                is StripePaymentResult.Failed ->
                    PaymentResult.FailedResult(
                        paymentId = paymentId,
                        paymentProcessorsKind = PaymentProcessorsKind.StripeCreditCard,
                        throwable = UiConvertibleThrowable(
                            paymentResult.throwable,
                            UiError.Dialog.Simple(
                                displayTitle = MessageConstructable.Res(R.string.alert__payment_method_error__unknown__title),
                                displayMessage = paymentResult.throwable.message
                                    ?.let { MessageConstructable.StringValue(it) }
                                    ?: MessageConstructable.Res(R.string.alert__payment_method_error__unknown__message)
                            )
                        )
                    )
                StripePaymentResult.Canceled ->
                    CanceledResult(
                        paymentId = paymentId,
                        paymentProcessorsKind = PaymentProcessorsKind.StripeCreditCard
                    )
            }
        )
    }

    override fun onAttach(context: Context) {
        // Injects the dependencies declared above
        PaymentsComponent.getComponent(context)
            .injectAuthenticatorFragment(this as StripePaymentAuthFragment<Any>)
        // initStripe reads the injected provider, so injection has to come first.
        stripe = uiStripeInstanceProvider.initStripe(context)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.let {
            // Restores the id saved by onSaveInstanceState so a result delivered after recreation
            // still carries it; the cast to T is unchecked.
            paymentId = it[KEY_PAYMENT_ID] as T?
        }

        // Built in onCreate, before the fragment starts, as AndroidX activity result registration
        // requires; each result goes to handlePaymentResult.
        paymentLauncher = PaymentLauncher.create(
            this,
            stripePaymentsSetup.stripeKey
        ) { handlePaymentResult(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // At runtime the id must be Serializable or null; any other T makes this cast throw.
        outState.putSerializable(KEY_PAYMENT_ID, paymentId as java.io.Serializable?)
    }

    override fun onPaymentResult(paymentId: T, clientSecret: String?) {
        // Rejects a missing secret before touching paymentId or the launcher.
        if (clientSecret == null) {
            throw IllegalArgumentException("Stripe integration requires client secret")
        }
        // Stored before confirming because the launcher callback reads it to build the result.
        this.paymentId = paymentId
        Logger.log("Stripe payment auth requested")

        paymentLauncher.confirm(
            ConfirmPaymentIntentParams.create(
                clientSecret = clientSecret
            )
        )
    }

    companion object {
        private const val KEY_PAYMENT_ID = "key_payment_id"

        fun <T : Any> newInstance(): StripePaymentAuthFragment<T> = StripePaymentAuthFragment()
    }
}
