/*
 * Fills two fields of CreditCardRegisterFragment: cardHolderCachedNameProvider with a
 * CardHolderNameProvider and registrationVmFactory with a view model factory. injectMembers reads
 * each provider once per call and passes the results to the static setters.
 */
package registration.creditcard;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Injects the dependencies of {@link CreditCardRegisterFragment}. */
public final class RegistrationStepMembersInjector implements MembersInjector<CreditCardRegisterFragment> {
    private final Provider<CardHolderNameProvider> stepListenerProvider;
    private final Provider<PaymentSetupViewModel.PaymentSetupViewModelFactory> stepFactoryProvider;

    public RegistrationStepMembersInjector(Provider<CardHolderNameProvider> stepListenerProvider, Provider<PaymentSetupViewModel.PaymentSetupViewModelFactory> stepFactoryProvider) {
        this.stepListenerProvider = stepListenerProvider;
        this.stepFactoryProvider = stepFactoryProvider;
    }

    @Override
    public void injectMembers(CreditCardRegisterFragment instance) {
        // Providers are queried at injection time in this order; the fragment's fields must be
        // visible to this package for the direct writes.
        injectStepListener(instance, stepListenerProvider.get());
        injectStepFactory(instance, stepFactoryProvider.get());
    }

    public static void injectStepListener(CreditCardRegisterFragment instance, CardHolderNameProvider stepListener) {
        instance.cardHolderCachedNameProvider = stepListener;
    }

    /**
     * The static setters let a caller inject one field alone, and neither checks its value for
     * null.
     */
    public static void injectStepFactory(CreditCardRegisterFragment instance, PaymentSetupViewModel.PaymentSetupViewModelFactory stepFactory) {
        instance.registrationVmFactory = stepFactory;
    }
}
