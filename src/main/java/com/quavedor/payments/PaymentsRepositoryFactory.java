/*
 * Supplies new UnknownPaymentMethodFormatter instances through a single shared factory held in a
 * lazily initialized holder class. Each get call creates a new formatter. That formatter type is
 * what PaymentsServiceFactory's provider expects.
 */
package com.quavedor.payments;

import dagger.internal.Factory;

public final class PaymentsRepositoryFactory implements Factory<UnknownPaymentMethodFormatter> {
    public static PaymentsRepositoryFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static UnknownPaymentMethodFormatter newInstance() {
        return new UnknownPaymentMethodFormatter();
    }

    @Override
    public UnknownPaymentMethodFormatter get() {
        return newInstance();
    }

    private static final class SingletonHolder {
        private static final PaymentsRepositoryFactory INSTANCE = new PaymentsRepositoryFactory();
    }
}
