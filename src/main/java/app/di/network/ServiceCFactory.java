/*
 * Supplies an EmailUpdateApi for injection by passing the held ApiServiceFactory and a Retrofit,
 * fetched from the provider, to the static provideServiceC.
 */
package app.di.network;

import account.profile.EmailUpdateApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ServiceCFactory implements Factory<EmailUpdateApi> {
  /**
   * This single ApiServiceFactory is the receiver of provideEmailUpdateApi on every call; only the
   * Retrofit comes through a Provider.
   */
  private final ApiServiceFactory apiServiceFactory;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceCFactory(ApiServiceFactory apiServiceFactory,
      Provider<Retrofit> retrofitProvider) {
    this.apiServiceFactory = apiServiceFactory;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EmailUpdateApi get() {
    // A new Retrofit lookup and a new provideEmailUpdateApi call happen on each get(), since this
    // class stores no result.
    return provideServiceC(apiServiceFactory, retrofitProvider.get());
  }

  public static ServiceCFactory create(ApiServiceFactory apiServiceFactory,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceCFactory(apiServiceFactory, retrofitProvider);
  }

  /**
   * The EmailUpdateApi comes from provideEmailUpdateApi. A null result raises NullPointerException.
   */
  public static EmailUpdateApi provideServiceC(ApiServiceFactory apiServiceFactory,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(apiServiceFactory.provideEmailUpdateApi(retrofit));
  }
}
