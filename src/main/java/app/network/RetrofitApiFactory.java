package app.network;

import hu.e_2;
import hu.i_2;

import retrofit2.Retrofit;

import zw.a_2;

/**
 * Factory that creates TransactionStatusApi from the Retrofit instance its provider supplies.
 */
public final class RetrofitApiFactory implements e_2<TransactionStatusApi> {
    private final a_2<Retrofit> retrofitProvider;

    public RetrofitApiFactory(a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static RetrofitApiFactory create(a_2<Retrofit> retrofitProvider) {
        return new RetrofitApiFactory(retrofitProvider);
    }

    public static TransactionStatusApi provideApi(Retrofit retrofit) {
        // the created API is checked for null before it is provided
        return i_2.f(TransactionStatusApiFactory.INSTANCE.createTransactionStatusApi(retrofit));
    }

    @Override
    public TransactionStatusApi get() {
        // Each call resolves Retrofit and creates a fresh API through the shared
        // TransactionStatusApiFactory.
        return provideApi(retrofitProvider.get());
    }
}
