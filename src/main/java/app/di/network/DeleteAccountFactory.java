/*
 * Supplies a DeleteAccountApi built by the held ApiServiceFactory from a Retrofit instance. get()
 * fetches the Retrofit from its provider every time and passes both objects to
 * provideDeleteAccount, which refuses a null result.
 */
package app.di.network;

import com.quavedor.data.deleteaccount.DeleteAccountApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class DeleteAccountFactory implements Factory<DeleteAccountApi> {
  /**
   * This is held as a plain object, not a Provider, so every get() call uses the same
   * ApiServiceFactory; only the Retrofit is looked up anew.
   */
  private final ApiServiceFactory apiServiceFactory;

  private final Provider<Retrofit> retrofitProvider;

  public DeleteAccountFactory(ApiServiceFactory apiServiceFactory,
      Provider<Retrofit> retrofitProvider) {
    this.apiServiceFactory = apiServiceFactory;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeleteAccountApi get() {
    return provideDeleteAccount(apiServiceFactory, retrofitProvider.get());
  }

  public static DeleteAccountFactory create(ApiServiceFactory apiServiceFactory,
      Provider<Retrofit> retrofitProvider) {
    return new DeleteAccountFactory(apiServiceFactory, retrofitProvider);
  }

  public static DeleteAccountApi provideDeleteAccount(ApiServiceFactory apiServiceFactory,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(apiServiceFactory.provideDeleteAccountApi(retrofit));
  }
}
