/*
 * One shared factory instance, returned by create, yields a new StripeErrorMapper on every get.
 * Both card subcomponents hand it to PaymentMethodCreatorFactory without DoubleCheck, so no mapper
 * is cached at that level.
 */
package app.payments.stripe;

import dagger.internal.Factory;

public final class SessionProviderFactory implements Factory<StripeErrorMapper> {
    private static final class SingletonHolder {
        private static final SessionProviderFactory INSTANCE = new SessionProviderFactory();
    }

    public SessionProviderFactory() {
        super();
    }

    public static SessionProviderFactory create() {
        return SingletonHolder.INSTANCE;
    }

    @Override  // javax.inject.Provider
    public StripeErrorMapper get() {
        return SessionProviderFactory.newSessionProvider();
    }

    public static StripeErrorMapper newSessionProvider() {
        return new StripeErrorMapper();
    }
}
