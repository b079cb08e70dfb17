/*
 * Lets the app component accept universal authenticator fragments when they attach.
 */
package com.quavedor.payments

interface PaymentsCoreComponentExtension {
    fun registerFragment(fragment: PaymentAuthenticatorUniversalHeadlessFragment<Any>)
}
