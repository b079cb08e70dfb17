package com.quavedor.payments;

import dagger.MembersInjector;

import java.util.Map;

public final class PaymentProcessorsMembersInjector<T> implements MembersInjector<PaymentAuthenticatorUniversalHeadlessFragment<T>> {
    /**
     * The map is assigned as given; each processor kind selects its headless fragment factory.
     */
    public static <T> void injectProcessors(PaymentAuthenticatorUniversalHeadlessFragment<T> fragment, Map<PaymentProcessorsKind, HeadlessFragmentFactory> processors) {
        fragment.fragmentFactories = processors;
    }
}
