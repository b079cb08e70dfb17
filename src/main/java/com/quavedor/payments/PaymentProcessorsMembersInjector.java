/*
 * Injects the map from PaymentProcessorsKind to HeadlessFragmentFactory into a generic
 * PaymentAuthenticatorUniversalHeadlessFragment. injectMembers fetches the map from its provider
 * on every call and delegates to the static setter. The static setter only replaces the fragment's
 * fragmentFactories reference.
 */
package com.quavedor.payments;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class PaymentProcessorsMembersInjector<T> implements MembersInjector<PaymentAuthenticatorUniversalHeadlessFragment<T>> {
    private final Provider<Map<PaymentProcessorsKind, HeadlessFragmentFactory>> processorsProvider;

    public PaymentProcessorsMembersInjector(Provider<Map<PaymentProcessorsKind, HeadlessFragmentFactory>> processorsProvider) {
        this.processorsProvider = processorsProvider;
    }

    @Override
    public void injectMembers(PaymentAuthenticatorUniversalHeadlessFragment<T> instance) {
        injectProcessors(instance, processorsProvider.get());
    }

    /**
     * Can be called directly with a ready map, skipping the provider.
     */
    public static <T> void injectProcessors(PaymentAuthenticatorUniversalHeadlessFragment<T> fragment, Map<PaymentProcessorsKind, HeadlessFragmentFactory> processors) {
        fragment.fragmentFactories = processors;
    }
}
