/*
 * Builds a TransactionPollingInterceptor from a Gson instance and the TransactionStatusApi. create
 * only stores the two providers. get() resolves Gson at once but passes the API on as a Lazy, so
 * this factory never calls the API's provider itself.
 */
package app.network;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GsonServiceFactory implements Factory<TransactionPollingInterceptor> {
    private final Provider<Gson> gsonProvider;
    /**
     * Never resolved here directly, only wrapped, so creating the API can wait until the
     * interceptor asks for it.
     */
    private final Provider<TransactionStatusApi> apiServiceProvider;

    public GsonServiceFactory(Provider<Gson> gsonProvider, Provider<TransactionStatusApi> apiServiceProvider) {
        this.gsonProvider = gsonProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static GsonServiceFactory create(Provider<Gson> gsonProvider,
                                            Provider<TransactionStatusApi> apiServiceProvider) {
        return new GsonServiceFactory(gsonProvider, apiServiceProvider);
    }

    /**
     * Construction is kept apart from provider lookup, so a caller can pass a Gson and any Lazy
     * without going through the providers.
     */
    public static TransactionPollingInterceptor newInstance(Gson gson, dagger.Lazy<TransactionStatusApi> apiServiceProvider) {
        return new TransactionPollingInterceptor(gson, apiServiceProvider);
    }

    @Override
    public TransactionPollingInterceptor get() {
        // the API is handed over as a lazily resolved wrapper around its provider
        return newInstance(gsonProvider.get(), DoubleCheck.lazy(apiServiceProvider));
    }
}
