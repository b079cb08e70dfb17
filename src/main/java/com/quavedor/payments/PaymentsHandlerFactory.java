/*
 * Supplies PaymentErrorMapper instances through one shared, stateless factory. Each get call
 * creates a new mapper. DaggerPaymentsComponent wraps this factory in DoubleCheck, so within one
 * component only the first mapper is kept.
 */
package com.quavedor.payments;

import dagger.internal.Factory;

public final class PaymentsHandlerFactory implements Factory<PaymentErrorMapper> {
    public static PaymentsHandlerFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static PaymentErrorMapper newInstance() {
        return new PaymentErrorMapper();
    }

    @Override
    public PaymentErrorMapper get() {
        return newInstance();
    }

    private static final class SingletonHolder {
        private static final PaymentsHandlerFactory INSTANCE = new PaymentsHandlerFactory();
    }
}
