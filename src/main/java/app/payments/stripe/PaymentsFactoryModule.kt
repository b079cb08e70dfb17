/*
 * Gives the payments library its ways to create the authenticator, card registration and card
 * update fragments.
 */
package app.payments.stripe

import androidx.fragment.app.Fragment
import app.payment.cardupdate.CreditCardUpdateFragment
import com.quavedor.data.registration.model.RegistrationStepEnum
import com.quavedor.payments.FragmentFactory
import com.quavedor.payments.FragmentFactory.ProcessorMode
import com.quavedor.payments.HeadlessFragmentFactory
import com.quavedor.payments.PaymentAuthenticatorHeadlessFragment
import registration.creditcard.CreditCardRegisterFragment

object PaymentsFactoryModule {

    /** The module as the generated factories reach it. */
    @JvmField
    val instance = this

    fun createCardMethodsFactory(): HeadlessFragmentFactory =
        object : HeadlessFragmentFactory {

            // The authenticator is built for Any and cast to the requested T; because of type
            // erasure, nothing checks T at runtime.
            @Suppress("UNCHECKED_CAST")
            override fun <T> createAuthenticatorFragment(): PaymentAuthenticatorHeadlessFragment<T> =
                StripePaymentAuthFragment.newInstance<Any>() as PaymentAuthenticatorHeadlessFragment<T>
        }

    /**
     * Each call of the returned lambda creates a new registration fragment at the payment method
     * step.
     */
    fun createPaymentStepProvider(): () -> Fragment = {
        CreditCardRegisterFragment.newInstance(RegistrationStepEnum.PAYMENT_METHOD)
    }

    fun createPaymentFragmentFactory(): FragmentFactory =
        object : FragmentFactory {

            // Single processor mode opens registration at PAYMENT_METHOD, multiple processors at
            // ANY_PAYMENT_METHOD. As an expression, the when must cover every ProcessorMode value
            // to compile.
            override fun createFragment(configuration: ProcessorMode): Fragment = when (configuration) {
                ProcessorMode.SINGLE_PAYMENT_PROCESSOR -> CreditCardRegisterFragment.newInstance(
                    RegistrationStepEnum.PAYMENT_METHOD
                )
                ProcessorMode.MULTIPLE_PAYMENT_PROCESSORS -> CreditCardRegisterFragment.newInstance(
                    RegistrationStepEnum.ANY_PAYMENT_METHOD
                )
            }
        }

    /**
     * Each call creates a fresh card update fragment.
     */
    fun createCardBrandProvider(): () -> Fragment = { CreditCardUpdateFragment.newInstance() }
}
