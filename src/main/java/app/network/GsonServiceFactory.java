package app.network;

import com.google.gson.Gson;

import hu.d_2;
import hu.e_2;

import zw.a_2;

/**
 * Factory for TransactionPollingInterceptor that takes the Gson instance and the status API from
 * two providers.
 */
public final class GsonServiceFactory implements e_2<TransactionPollingInterceptor> {
    private final a_2<Gson> gsonProvider;
    private final a_2<TransactionStatusApi> apiServiceProvider;

    public GsonServiceFactory(a_2<Gson> gsonProvider, a_2<TransactionStatusApi> apiServiceProvider) {
        this.gsonProvider = gsonProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static GsonServiceFactory create(a_2<Gson> gsonProvider,
                                            a_2<TransactionStatusApi> apiServiceProvider) {
        return new GsonServiceFactory(gsonProvider, apiServiceProvider);
    }

    /**
     * The API arrives as a provider rather than an instance, so the interceptor can defer
     * resolving it until it needs it.
     */
    public static TransactionPollingInterceptor newInstance(Gson gson, eu.a_2<TransactionStatusApi> apiServiceProvider) {
        return new TransactionPollingInterceptor(gson, apiServiceProvider);
    }

    @Override
    public TransactionPollingInterceptor get() {
        // the API is handed over as a lazily resolved wrapper around its provider
        return newInstance(gsonProvider.get(), d_2.a(apiServiceProvider));
    }
}
