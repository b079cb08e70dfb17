/*
 * One shared SessionFactory instance, returned by create, produces a new StripeStyleSetup on every
 * get. DaggerPaymentComponent wraps it in DoubleCheck, so each payment component sees a single
 * StripeStyleSetup.
 */
package app.payments.stripe;

import dagger.internal.Factory;

public final class SessionFactory implements Factory<StripeStyleSetup> {
    private static final class SingletonHolder {
        private static final SessionFactory INSTANCE = new SessionFactory();
    }

    public SessionFactory() {
        super();
    }

    public static SessionFactory create() {
        return SingletonHolder.INSTANCE;
    }

    @Override  // javax.inject.Provider
    public StripeStyleSetup get() {
        return SessionFactory.newSession();
    }

    public static StripeStyleSetup newSession() {
        return new StripeStyleSetup();
    }
}
