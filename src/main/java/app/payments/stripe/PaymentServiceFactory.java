/*
 * Assembles a PaymentCompleteAdapter from a PaymentIntentApi, a PaymentErrorMapper and a Gson
 * instance. get resolves the three providers and passes the values to newInstance, which code that
 * already holds the objects can call directly. The public constructor and create produce the same
 * factory.
 */
package app.payments.stripe;

import com.quavedor.payments.PaymentErrorMapper;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PaymentCompleteAdapter from three providers; each dependency is fetched fresh on every
 * get, with no caching here.
 */
public final class PaymentServiceFactory implements Factory<PaymentCompleteAdapter> {
    private final Provider<PaymentIntentApi> serviceProvider;

    private final Provider<PaymentErrorMapper> paymentConfigProvider;

    private final Provider<Gson> gsonProvider;

    public PaymentServiceFactory(Provider<PaymentIntentApi> serviceProvider, Provider<PaymentErrorMapper> paymentConfigProvider,
                                 Provider<Gson> gsonProvider) {
        super();
        this.serviceProvider = serviceProvider;
        this.paymentConfigProvider = paymentConfigProvider;
        this.gsonProvider = gsonProvider;
    }

    public static PaymentServiceFactory create(Provider<PaymentIntentApi> serviceProvider,
                                               Provider<PaymentErrorMapper> paymentConfigProvider, Provider<Gson> gsonProvider) {
        return new PaymentServiceFactory(serviceProvider, paymentConfigProvider, gsonProvider);
    }

    @Override  // javax.inject.Provider
    public PaymentCompleteAdapter get() {
        // The providers are asked in argument order, service first and Gson last, so if one
        // throws, the ones after it are never called.
        return PaymentServiceFactory.newInstance(serviceProvider.get(), paymentConfigProvider.get(),
                gsonProvider.get());
    }

    public static PaymentCompleteAdapter newInstance(PaymentIntentApi service,
                                                      PaymentErrorMapper errorMapper, Gson gson) {
        // A constructor call cannot return null, so unlike the module-backed factories no
        // Preconditions check wraps this result.
        return new PaymentCompleteAdapter(service, errorMapper, gson);
    }
}
