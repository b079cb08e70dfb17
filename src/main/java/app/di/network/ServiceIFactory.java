/*
 * Supplies a ProfileApi for injection by giving a Retrofit, fetched from its provider, and the
 * held ApiServiceFactory to the static provideServiceI.
 */
package app.di.network;

import account.profile.ProfileApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ServiceIFactory implements Factory<ProfileApi> {
  /**
   * One ApiServiceFactory object is kept and reused; only the Retrofit is looked up through a
   * Provider.
   */
  private final ApiServiceFactory apiServiceFactory;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceIFactory(ApiServiceFactory apiServiceFactory,
      Provider<Retrofit> retrofitProvider) {
    this.apiServiceFactory = apiServiceFactory;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileApi get() {
    // Each call repeats the Retrofit lookup and provideProfileApi, since no ProfileApi is cached
    // here.
    return provideServiceI(apiServiceFactory, retrofitProvider.get());
  }

  public static ServiceIFactory create(ApiServiceFactory apiServiceFactory,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceIFactory(apiServiceFactory, retrofitProvider);
  }

  /**
   * The ProfileApi comes from provideProfileApi. A null result raises NullPointerException.
   */
  public static ProfileApi provideServiceI(ApiServiceFactory apiServiceFactory, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(apiServiceFactory.provideProfileApi(retrofit));
  }
}
