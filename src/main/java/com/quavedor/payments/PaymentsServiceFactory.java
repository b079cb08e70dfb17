/*
 * Produces a PaymentMethodIdFormatter by passing an UnknownPaymentMethodFormatter to
 * PaymentMethodBindings.instance.asFormatter. Each get call resolves the formatter from its
 * provider and converts it again. The result type matches the set elements that
 * PaymentServicesSetFactory combines.
 */
package com.quavedor.payments;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class PaymentsServiceFactory implements Factory<PaymentMethodIdFormatter<?>> {
    private final javax.inject.Provider<UnknownPaymentMethodFormatter> repositoryProvider;

    public PaymentsServiceFactory(javax.inject.Provider<UnknownPaymentMethodFormatter> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static PaymentsServiceFactory create(javax.inject.Provider<UnknownPaymentMethodFormatter> repositoryProvider) {
        return new PaymentsServiceFactory(repositoryProvider);
    }

    public static PaymentMethodIdFormatter<?> newInstance(UnknownPaymentMethodFormatter unknownPaymentMethodFormatter) {
        // A null result from asFormatter raises a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(PaymentMethodBindings.instance.asFormatter(unknownPaymentMethodFormatter));
    }

    @Override
    public PaymentMethodIdFormatter<?> get() {
        return newInstance(repositoryProvider.get());
    }
}
