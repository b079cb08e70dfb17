/*
 * Creates a PaymentIntentApi, the service type that PaymentServiceFactory consumes, by passing a
 * Retrofit instance to PaymentApiModule.instance.providePaymentIntentApi. The Retrofit is fetched
 * from its provider on each get.
 */
package app.payments.stripe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitServiceFactory implements Factory<PaymentIntentApi> {
    private final Provider<Retrofit> retrofitProvider;

    public RetrofitServiceFactory(Provider<Retrofit> retrofitProvider) {
        super();
        this.retrofitProvider = retrofitProvider;
    }

    public static RetrofitServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new RetrofitServiceFactory(retrofitProvider);
    }

    @Override  // javax.inject.Provider
    public PaymentIntentApi get() {
        return RetrofitServiceFactory.provideService(retrofitProvider.get());
    }

    public static PaymentIntentApi provideService(Retrofit retrofit) {
        // A null service from the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(PaymentApiModule.instance.providePaymentIntentApi(retrofit));
    }
}
