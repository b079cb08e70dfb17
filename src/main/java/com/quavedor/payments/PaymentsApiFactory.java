/*
 * Turns a Retrofit instance into a PaymentMethodUpdateApi through
 * RetrofitServiceFactory.INSTANCE.createService. A null service raises a NullPointerException.
 */
package com.quavedor.payments;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class PaymentsApiFactory implements Factory<PaymentMethodUpdateApi> {
    public static PaymentMethodUpdateApi providePaymentsApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(RetrofitServiceFactory.INSTANCE.createService(retrofit));
    }
}
