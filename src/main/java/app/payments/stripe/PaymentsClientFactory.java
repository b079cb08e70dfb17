/*
 * get takes a PaymentCompleteAdapter from its provider and returns what
 * PaymentApiModule.instance.provideStripePaymentController makes of it, so injection points asking
 * for TypedRequestApi receive the module's result for that adapter. provideClient is the static
 * path for code that already has an adapter.
 */
package app.payments.stripe;

import com.quavedor.payments.TypedRequestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes a PaymentCompleteAdapter as TypedRequestApi through PaymentApiModule.
 */
public final class PaymentsClientFactory implements Factory<TypedRequestApi> {
    private final Provider<PaymentCompleteAdapter> serviceProvider;

    public PaymentsClientFactory(Provider<PaymentCompleteAdapter> serviceProvider) {
        super();
        this.serviceProvider = serviceProvider;
    }

    public static PaymentsClientFactory create(Provider<PaymentCompleteAdapter> serviceProvider) {
        return new PaymentsClientFactory(serviceProvider);
    }

    @Override  // javax.inject.Provider
    public TypedRequestApi get() {
        return PaymentsClientFactory.provideClient(serviceProvider.get());
    }

    public static TypedRequestApi provideClient(PaymentCompleteAdapter controller) {
        // A null from the module becomes a NullPointerException here rather than an injected null.
        return Preconditions.checkNotNullFromProvides(PaymentApiModule.instance.provideStripePaymentController(controller));
    }
}
