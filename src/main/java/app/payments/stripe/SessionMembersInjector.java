package app.payments.stripe;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the three session fields from providers; each injection fetches fresh values.
 */
public final class SessionMembersInjector<T> implements MembersInjector<PaymentSession<T>> {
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
    public void injectMembers(PaymentSession<T> session) {
        SessionMembersInjector.injectOptions(session, stripeHolderProvider.get());
        SessionMembersInjector.injectSession(session, stripeErrorMapperProvider.get());
        SessionMembersInjector.injectConfig(session, paymentsSetupProvider.get());
    }

    /**
     * Static setters let a component inject directly without building this injector.
     */
    public static <T> void injectSession(PaymentSession<T> session, StripeErrorMapper stripeErrorMapper) {
        session.stripeErrorMapper = stripeErrorMapper;
    }

    public static <T> void injectConfig(PaymentSession<T> session, StripePaymentsSetup paymentsSetup) {
        session.paymentsSetup = paymentsSetup;
    }

    public static <T> void injectOptions(PaymentSession<T> session, StripeHolder stripeHolder) {
        session.stripeHolder = stripeHolder;
    }
}
