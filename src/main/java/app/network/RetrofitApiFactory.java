/*
 * Turns a Retrofit instance into the TransactionStatusApi by delegating to
 * TransactionStatusApiFactory.INSTANCE; get() fetches Retrofit from its provider and routes it
 * through provideApi.
 */
package app.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class RetrofitApiFactory implements Factory<TransactionStatusApi> {
    private final Provider<Retrofit> retrofitProvider;

    public RetrofitApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static RetrofitApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new RetrofitApiFactory(retrofitProvider);
    }

    public static TransactionStatusApi provideApi(Retrofit retrofit) {
        // the created API is checked for null before it is provided
        return Preconditions.checkNotNullFromProvides(TransactionStatusApiFactory.INSTANCE.createTransactionStatusApi(retrofit));
    }

    @Override
    public TransactionStatusApi get() {
        // Nothing is stored here: each get() fetches Retrofit again and asks the factory for an
        // API, and a null result ends in an exception instead of being returned.
        return provideApi(retrofitProvider.get());
    }
}
