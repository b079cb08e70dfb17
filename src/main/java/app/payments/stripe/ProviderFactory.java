/*
 * Turns a StripeCardImageProvider into the wildcard-typed PaymentMethodImageSetter through
 * PaymentsProviders.instance.provideCardImageProvider. get takes a value from configProvider on
 * every call, and provideProvider serves code that already holds an image provider.
 */
package app.payments.stripe;

import com.quavedor.payments.PaymentMethodImageSetter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<PaymentMethodImageSetter<?>> {
    private final Provider<StripeCardImageProvider> configProvider;

    public ProviderFactory(Provider<StripeCardImageProvider> configProvider) {
        super();
        this.configProvider = configProvider;
    }

    public static ProviderFactory create(Provider<StripeCardImageProvider> configProvider) {
        return new ProviderFactory(configProvider);
    }

    @Override  // javax.inject.Provider
    public PaymentMethodImageSetter<?> get() {
        return ProviderFactory.provideProvider(configProvider.get());
    }

    public static PaymentMethodImageSetter<?> provideProvider(StripeCardImageProvider imageProvider) {
        // A null from the module becomes a NullPointerException here, so injection never gets a
        // null setter.
        return Preconditions.checkNotNullFromProvides(PaymentsProviders.instance.provideCardImageProvider(imageProvider));
    }
}
