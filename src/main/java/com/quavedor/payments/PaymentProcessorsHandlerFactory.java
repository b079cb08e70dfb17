/*
 * Supplies new UnknownPaymentMethodImageLoader instances through one shared factory object. The
 * factory keeps no state, so a single instance serves all callers. Each get or newInstance call
 * still builds a fresh loader.
 */
package com.quavedor.payments;

import dagger.internal.Factory;

public final class PaymentProcessorsHandlerFactory implements Factory<UnknownPaymentMethodImageLoader> {
    public static PaymentProcessorsHandlerFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static UnknownPaymentMethodImageLoader newInstance() {
        return new UnknownPaymentMethodImageLoader();
    }

    @Override
    public UnknownPaymentMethodImageLoader get() {
        return newInstance();
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM's
     * class-initialization rules create the instance exactly once.
     */
    private static final class SingletonHolder {
        private static final PaymentProcessorsHandlerFactory INSTANCE = new PaymentProcessorsHandlerFactory();
    }
}
