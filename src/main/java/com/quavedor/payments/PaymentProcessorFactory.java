/*
 * Supplies a PaymentMethodImageSetter by passing an UnknownPaymentMethodImageLoader to
 * PaymentMethodBindings.instance.asImageLoader. Each get call resolves the loader from its
 * provider and converts it again. The result type matches the set elements consumed by
 * PaymentProcessorsSetFactory.
 */
package com.quavedor.payments;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class PaymentProcessorFactory implements Factory<PaymentMethodImageSetter<?>> {
    private final javax.inject.Provider<UnknownPaymentMethodImageLoader> processorsProvider;

    public PaymentProcessorFactory(javax.inject.Provider<UnknownPaymentMethodImageLoader> processorsProvider) {
        this.processorsProvider = processorsProvider;
    }

    public static PaymentProcessorFactory create(javax.inject.Provider<UnknownPaymentMethodImageLoader> processorsProvider) {
        return new PaymentProcessorFactory(processorsProvider);
    }

    public static PaymentMethodImageSetter<?> newInstance(UnknownPaymentMethodImageLoader unknownPaymentMethodImageLoader) {
        // A null result from asImageLoader raises a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(PaymentMethodBindings.instance.asImageLoader(unknownPaymentMethodImageLoader));
    }

    @Override
    public PaymentMethodImageSetter<?> get() {
        return newInstance(processorsProvider.get());
    }
}
