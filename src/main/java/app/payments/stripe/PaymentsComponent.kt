/*
 * Declares the dependency graph for the payment screens: it injects the authenticator and setup
 * fragments and hands out factories for card update and card registration callbacks. The graph is
 * built from the core, registration and payments library components plus the profile repository.
 * One instance is cached for the whole process.
 */
package app.payments.stripe

import android.content.Context
import account.profile.ProfileRepository
import account.profile.getProfileRepository
import app.di.CoreComponent
import app.di.feature.RegistrationComponent
import app.di.feature.getRegistrationComponent
import app.di.coreComponent
import app.payment.cardupdate.CreditCardUpdateInjector
import cardsetup.PaymentMethodSetupFragment
import com.quavedor.payments.PaymentsComponent as PaymentsLibraryComponent
import registration.creditcard.CardFragmentCallbacks

interface PaymentsComponent {

    fun injectAuthenticatorFragment(fragment: StripePaymentAuthFragment<Any>)
    fun injectSetupFragment(fragment: PaymentMethodSetupFragment)

    fun creditCardUpdateInjectorFactory(): CreditCardUpdateInjector.Factory
    fun cardFragmentCallbacksFactory(): CardFragmentCallbacks.CardFragmentCallbacksFactory

    fun interface ComponentFactory {

        fun create(
            coreComponent: CoreComponent,
            registrationComponent: RegistrationComponent,
            paymentsLibraryComponent: PaymentsLibraryComponent,
            profileRepository: ProfileRepository
        ): PaymentsComponent
    }

    companion object {

        /**
         * The generated builder serves as the ComponentFactory.
         */
        private fun createComponent(): ComponentFactory =
            DaggerPaymentComponent.builder()

        @Volatile
        private var cachedComponent: PaymentsComponent? = null

        /**
         * Double-checked locking: the volatile read skips the lock once built, and the second
         * check inside synchronized stops two threads that both saw null from building two graphs.
         * The first caller's context supplies all four dependencies; later contexts are ignored.
         */
        fun getComponent(context: Context): PaymentsComponent =
            cachedComponent ?: synchronized(this) {
                cachedComponent ?: createComponent().create(
                    context.coreComponent,
                    getRegistrationComponent(context),
                    PaymentsLibraryComponent.getComponent(context),
                    context.getProfileRepository()
                ).also { cachedComponent = it }
            }
    }
}
