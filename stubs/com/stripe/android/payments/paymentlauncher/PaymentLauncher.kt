// Stand-in for the Stripe Android SDK payment launcher (not served here): nothing reaches the
// network and no payment is confirmed, so every confirm answers PaymentResult.Failed, unless a test
// sets PaymentLauncher.confirmResult (or confirmSetupResult for a setup intent) to give another answer.
// As Stripe does, it tells the app's backend (the backend stand-in) what became of each payment intent.
package com.stripe.android.payments.paymentlauncher

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.stripe.android.core.exception.StripeException
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.ConfirmSetupIntentParams

sealed class PaymentResult {
    object Completed : PaymentResult()
    data class Failed(val throwable: Throwable) : PaymentResult()
    object Canceled : PaymentResult()
}

fun interface PaymentResultCallback {
    fun onPaymentResult(paymentResult: PaymentResult)
}

interface PaymentLauncher {
    fun confirm(params: ConfirmPaymentIntentParams)
    fun confirm(params: ConfirmSetupIntentParams)

    companion object {
        /** How a setup intent's confirm answers; by default it fails, as no card can be attached here. */
        @JvmStatic
        @Volatile
        var confirmSetupResult: (ConfirmSetupIntentParams) -> PaymentResult = {
            PaymentResult.Failed(StripeException(message = "Cards cannot be set up in this build (Stripe stand-in)"))
        }

        /** How confirm answers; by default the payment fails, as no payment can be made here. */
        @JvmStatic
        @Volatile
        var confirmResult: (ConfirmPaymentIntentParams) -> PaymentResult = {
            PaymentResult.Failed(StripeException(message = "Payments are not available in this build (Stripe stand-in)"))
        }

        @JvmStatic
        fun create(fragment: Fragment, publishableKey: String, callback: PaymentResultCallback): PaymentLauncher =
            object : PaymentLauncher {
                override fun confirm(params: ConfirmPaymentIntentParams) {
                    val result = confirmResult(params)
                    stubs.backend.PaymentPaths.answeredByStripe(stubs.backend.BackendStandIn.state, params.clientSecret, result)
                    // The real launcher answers later, through an activity result.
                    Handler(Looper.getMainLooper()).post { callback.onPaymentResult(result) }
                }

                override fun confirm(params: ConfirmSetupIntentParams) {
                    val result = confirmSetupResult(params)
                    Handler(Looper.getMainLooper()).post { callback.onPaymentResult(result) }
                }
            }
    }
}
