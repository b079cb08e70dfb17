/*
 * Creates a Stripe client by passing a Context and a StripePaymentsSetup to
 * StripeSetupModule.instance.createStripe, fetching both from their providers on each get. The
 * factory itself does not cache, but DaggerPaymentComponent wraps it in DoubleCheck so each card
 * subcomponent holds one Stripe.
 */
package app.payments.stripe;

import android.content.Context;

import com.stripe.android.Stripe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StripeFactory implements Factory<Stripe> {
    private final Provider<Context> contextProvider;

    private final Provider<StripePaymentsSetup> configProvider;

    public StripeFactory(Provider<Context> contextProvider, Provider<StripePaymentsSetup> configProvider) {
        super();
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static StripeFactory create(Provider<Context> contextProvider, Provider<StripePaymentsSetup> configProvider) {
        return new StripeFactory(contextProvider, configProvider);
    }

    @Override  // javax.inject.Provider
    public Stripe get() {
        // The context is fetched before the setup. With the payment component's providers, a null
        // context therefore throws before any StripePaymentsSetup is built.
        return StripeFactory.provideStripe(contextProvider.get(), configProvider.get());
    }

    public static Stripe provideStripe(Context context, StripePaymentsSetup paymentsSetup) {
        // A null client from the module becomes a NullPointerException here, so no
        // Stripe-dependent object is built around null.
        return Preconditions.checkNotNullFromProvides(StripeSetupModule.instance.createStripe(context, paymentsSetup));
    }
}
