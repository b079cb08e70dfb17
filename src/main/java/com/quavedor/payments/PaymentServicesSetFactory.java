package com.quavedor.payments;

import dagger.internal.Factory;

import java.util.Set;

/**
 * Wraps a set of PaymentMethodIdFormatter values into a PaymentMethodsFormatter. Each get call
 * fetches the set from its provider and builds a new formatter through newInstance. Elements of
 * the same type come from PaymentsServiceFactory.
 */
public final class PaymentServicesSetFactory implements Factory<PaymentMethodsFormatter> {
    private final javax.inject.Provider<Set<PaymentMethodIdFormatter<?>>> servicesProvider;

    public PaymentServicesSetFactory(javax.inject.Provider<Set<PaymentMethodIdFormatter<?>>> servicesProvider) {
        this.servicesProvider = servicesProvider;
    }

    public static PaymentServicesSetFactory create(javax.inject.Provider<Set<PaymentMethodIdFormatter<?>>> servicesProvider) {
        return new PaymentServicesSetFactory(servicesProvider);
    }

    public static PaymentMethodsFormatter newInstance(Set<PaymentMethodIdFormatter<?>> formatters) {
        return new PaymentMethodsFormatter(formatters);
    }

    @Override
    public PaymentMethodsFormatter get() {
        return newInstance(servicesProvider.get());
    }
}
