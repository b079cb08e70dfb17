/*
 * Builds a new StripeCardMethodFormatter on every get around the Context taken from the provider.
 * The static provideServiceConfig serves code that already holds a Context, and passes it straight
 * to the constructor without checks.
 */
package app.payments.stripe;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceConfigFactory implements Factory<StripeCardMethodFormatter> {
    private final Provider<Context> contextProvider;

    public ServiceConfigFactory(Provider<Context> contextProvider) {
        super();
        this.contextProvider = contextProvider;
    }

    public static ServiceConfigFactory create(Provider<Context> contextProvider) {
        return new ServiceConfigFactory(contextProvider);
    }

    @Override  // javax.inject.Provider
    public StripeCardMethodFormatter get() {
        return ServiceConfigFactory.provideServiceConfig(contextProvider.get());
    }

    public static StripeCardMethodFormatter provideServiceConfig(Context context) {
        return new StripeCardMethodFormatter(context);
    }
}
