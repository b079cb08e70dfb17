/*
 * Wraps a set of PaymentMethodImageSetter values into a PaymentMethodsImageSetupProvider.
 * Construction only keeps the set provider. Each get call fetches the current set and builds a new
 * setup provider from it, so setters added to the set later are seen only by later get calls.
 */
package com.quavedor.payments;

import dagger.internal.Factory;

import java.util.Set;

public final class PaymentProcessorsSetFactory implements Factory<PaymentMethodsImageSetupProvider> {
    private final javax.inject.Provider<Set<PaymentMethodImageSetter<?>>> processorsProvider;

    public PaymentProcessorsSetFactory(javax.inject.Provider<Set<PaymentMethodImageSetter<?>>> processorsProvider) {
        this.processorsProvider = processorsProvider;
    }

    public static PaymentProcessorsSetFactory create(javax.inject.Provider<Set<PaymentMethodImageSetter<?>>> processorsProvider) {
        return new PaymentProcessorsSetFactory(processorsProvider);
    }

    public static PaymentMethodsImageSetupProvider newInstance(Set<PaymentMethodImageSetter<?>> setters) {
        return new PaymentMethodsImageSetupProvider(setters);
    }

    @Override
    public PaymentMethodsImageSetupProvider get() {
        return newInstance(processorsProvider.get());
    }
}
