/*
 * Supplies a PasswordApi for injection: get() fetches a Retrofit from its provider and passes it
 * with the held ApiServiceFactory to the static provideServiceF.
 */
package app.di.network;

import app.password.PasswordApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ServiceFFactory implements Factory<PasswordApi> {
  /**
   * This is held directly, so the same ApiServiceFactory receives every providePasswordApi call
   * made through this factory.
   */
  private final ApiServiceFactory apiServiceFactory;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceFFactory(ApiServiceFactory apiServiceFactory,
      Provider<Retrofit> retrofitProvider) {
    this.apiServiceFactory = apiServiceFactory;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PasswordApi get() {
    // Each call repeats both the Retrofit lookup and providePasswordApi, because nothing is cached
    // here.
    return provideServiceF(apiServiceFactory, retrofitProvider.get());
  }

  public static ServiceFFactory create(ApiServiceFactory apiServiceFactory,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceFFactory(apiServiceFactory, retrofitProvider);
  }

  /**
   * The PasswordApi comes from providePasswordApi. A null result raises NullPointerException.
   */
  public static PasswordApi provideServiceF(ApiServiceFactory apiServiceFactory,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(apiServiceFactory.providePasswordApi(retrofit));
  }
}
