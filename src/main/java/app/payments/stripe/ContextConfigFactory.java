/*
 * Produces a StripePaymentsSetup by taking a Context from the provider on each get and passing it
 * to StripeSetupModule.instance.createPaymentsSetup. The static provideConfig lets code that
 * already holds a Context skip the provider, as DaggerPaymentComponent.createConfig does.
 */
package app.payments.stripe;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextConfigFactory implements Factory<StripePaymentsSetup> {
    private final Provider<Context> contextProvider;

    public ContextConfigFactory(Provider<Context> contextProvider) {
        super();
        this.contextProvider = contextProvider;
    }

    public static ContextConfigFactory create(Provider<Context> contextProvider) {
        return new ContextConfigFactory(contextProvider);
    }

    @Override  // javax.inject.Provider
    public StripePaymentsSetup get() {
        return ContextConfigFactory.provideConfig(contextProvider.get());
    }

    public static StripePaymentsSetup provideConfig(Context context) {
        // A null result from the module becomes a NullPointerException here, so null never reaches
        // the injected field.
        return Preconditions.checkNotNullFromProvides(StripeSetupModule.instance.createPaymentsSetup(context));
    }
}
