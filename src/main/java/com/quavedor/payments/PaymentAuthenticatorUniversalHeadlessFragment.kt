/*
 * Hosts one headless authenticator child fragment per processor kind and relays authentication
 * between them and its parent fragment. onAttach registers this fragment with the app component
 * before super.onAttach, and onCreate then reads fragmentFactories, so it must be set by then. On
 * first creation each factory's authenticator is added under a tag built from its kind.
 * startAuthentication finds the child by that tag and hands it the payment, and results come back
 * through onResult to the parent.
 */
package com.quavedor.payments

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

class PaymentAuthenticatorUniversalHeadlessFragment<T> :
    Fragment(),
    PaymentAuthenticatorHeadlessFragment.ResultListener<T> {

    interface ResultListener<T> {
        fun onResult(result: PaymentResult<T>)
    }

    /**
     * Read on every access, so it throws if there is no parent fragment or the parent does not
     * implement ResultListener.
     */
    private val resultListener: ResultListener<T>
        get() = parentFragment as ResultListener<T>

    lateinit var fragmentFactories: @JvmSuppressWildcards Map<PaymentProcessorsKind, HeadlessFragmentFactory>

    override fun onAttach(context: Context) {
        context.getPaymentsCoreExtension().registerFragment(this as PaymentAuthenticatorUniversalHeadlessFragment<Any>)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the child fragment manager restores the tagged children itself, so
        // adding them again would duplicate them.
        if (savedInstanceState == null) {
            val transaction = childFragmentManager.beginTransaction()

            fragmentFactories.forEach { (kind: PaymentProcessorsKind, fragmentFactory: HeadlessFragmentFactory) ->
                val fragment = fragmentFactory.createAuthenticatorFragment<T>()
                transaction.add(fragment, getFragmentTag(kind))
            }

            transaction.commit()
        }
    }

    override fun onResult(result: PaymentResult<T>) {
        resultListener.onResult(result)
    }

    fun startAuthentication(providerPaymentId: T, authenticationPublicData: String?, paymentProcessorsKind: PaymentProcessorsKind) {
        // Throws if no child was added for this kind or it has a different type.
        val authenticator: PaymentAuthenticatorHeadlessFragment<T> =
                childFragmentManager.findFragmentByTag(getFragmentTag(paymentProcessorsKind)) as? PaymentAuthenticatorHeadlessFragment<T>
                        ?: throw IllegalStateException("Auth fragment for $paymentProcessorsKind was not found.")

        authenticator.onPaymentResult(providerPaymentId, authenticationPublicData)
    }

    /**
     * onCreate and startAuthentication must both build tags here to match.
     */
    private fun getFragmentTag(kind: PaymentProcessorsKind): String = "tag:universal_autheticator_${kind.name}"

    companion object {
        fun <T> create(): PaymentAuthenticatorUniversalHeadlessFragment<T> = PaymentAuthenticatorUniversalHeadlessFragment()
    }
}
