/*
 * Fills three fields of a StripePaymentAuthFragment: uiStripeInstanceProvider gets a StripeHolder,
 * paymentResultHandler gets a StripeErrorMapper and stripePaymentsSetup gets a
 * StripePaymentsSetup. injectMembers takes one value from each provider and assigns them in that
 * order. The static setters let a component that builds the values itself assign them without
 * providers, as PaymentComponentImpl.injectFragment does.
 */
package app.payments.stripe;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionMembersInjector<T> implements MembersInjector<StripePaymentAuthFragment<T>> {
    private final Provider<StripeHolder> stripeHolderProvider;

    private final Provider<StripeErrorMapper> stripeErrorMapperProvider;

    private final Provider<StripePaymentsSetup> paymentsSetupProvider;

    public SessionMembersInjector(Provider<StripeHolder> stripeHolderProvider,
                                  Provider<StripeErrorMapper> stripeErrorMapperProvider,
                                  Provider<StripePaymentsSetup> paymentsSetupProvider) {
        super();
        this.stripeHolderProvider = stripeHolderProvider;
        this.stripeErrorMapperProvider = stripeErrorMapperProvider;
        this.paymentsSetupProvider = paymentsSetupProvider;
    }

    @Override  // dagger.MembersInjector
    public void injectMembers(StripePaymentAuthFragment<T> session) {
        SessionMembersInjector.injectOptions(session, stripeHolderProvider.get());
        SessionMembersInjector.injectSession(session, stripeErrorMapperProvider.get());
        SessionMembersInjector.injectConfig(session, paymentsSetupProvider.get());
    }

    /**
     * The setters write the field directly with no check, so whatever is passed, null included, is
     * stored as is.
     */
    public static <T> void injectSession(StripePaymentAuthFragment<T> session, StripeErrorMapper stripeErrorMapper) {
        session.paymentResultHandler = stripeErrorMapper;
    }

    public static <T> void injectConfig(StripePaymentAuthFragment<T> session, StripePaymentsSetup paymentsSetup) {
        session.stripePaymentsSetup = paymentsSetup;
    }

    public static <T> void injectOptions(StripePaymentAuthFragment<T> session, StripeHolder stripeHolder) {
        session.uiStripeInstanceProvider = stripeHolder;
    }
}
