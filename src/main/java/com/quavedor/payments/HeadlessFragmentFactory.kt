/*
 * Creates the headless fragment that authenticates a payment and reports typed results.
 */
package com.quavedor.payments

interface HeadlessFragmentFactory {
    fun <T> createAuthenticatorFragment(): PaymentAuthenticatorHeadlessFragment<T>
}
