/*
 * Adapts a StripeCardMethodFormatter into the wildcard-typed PaymentMethodIdFormatter by passing
 * it through PaymentsProviders.instance.providePaymentFormatter. get takes a formatter from
 * managerProvider on every call, so the formatter is shared only if that provider caches it.
 */
package app.payments.stripe;

import com.quavedor.payments.PaymentMethodIdFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OptionsFactory implements Factory<PaymentMethodIdFormatter<?>> {
    private final Provider<StripeCardMethodFormatter> managerProvider;

    public OptionsFactory(Provider<StripeCardMethodFormatter> managerProvider) {
        super();
        this.managerProvider = managerProvider;
    }

    public static OptionsFactory create(Provider<StripeCardMethodFormatter> managerProvider) {
        return new OptionsFactory(managerProvider);
    }

    @Override  // javax.inject.Provider
    public PaymentMethodIdFormatter<?> get() {
        return OptionsFactory.provideOptions(managerProvider.get());
    }

    public static PaymentMethodIdFormatter<?> provideOptions(StripeCardMethodFormatter formatter) {
        // A null from the module becomes a NullPointerException here, so injection never gets a
        // null formatter.
        return Preconditions.checkNotNullFromProvides(PaymentsProviders.instance.providePaymentFormatter(formatter));
    }
}
