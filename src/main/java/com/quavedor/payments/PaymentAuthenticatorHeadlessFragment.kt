package com.quavedor.payments

import androidx.fragment.app.Fragment

/**
 * Runs payment authentication without a view and reports results upward.
 */
abstract class PaymentAuthenticatorHeadlessFragment<T>: Fragment() {
    interface ResultListener<T> {
        fun onResult(result: PaymentResult<T>)
    }

    // Results go to the parent fragment, which has to implement ResultListener.
    protected fun getResultListener() = parentFragment as ResultListener<T>

    abstract fun onPaymentResult(result: T, paymentMethodId: String?)
}
