/*
 * Supplies a PasswordResetApi for injection by passing a Retrofit, looked up on each call, and the
 * held ApiServiceFactory to the static provideServiceG.
 */
package app.di.network;

import app.di.providers.PasswordResetApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ServiceGFactory implements Factory<PasswordResetApi> {
  /**
   * This is a plain field rather than a Provider, so one ApiServiceFactory builds every
   * PasswordResetApi returned here.
   */
  private final ApiServiceFactory apiServiceFactory;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceGFactory(ApiServiceFactory apiServiceFactory,
      Provider<Retrofit> retrofitProvider) {
    this.apiServiceFactory = apiServiceFactory;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PasswordResetApi get() {
    // Nothing is kept between calls, so a Retrofit is requested and providePasswordResetApi is
    // called afresh every time get() runs.
    return provideServiceG(apiServiceFactory, retrofitProvider.get());
  }

  public static ServiceGFactory create(ApiServiceFactory apiServiceFactory,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceGFactory(apiServiceFactory, retrofitProvider);
  }

  /**
   * The PasswordResetApi comes from providePasswordResetApi. A null result raises NullPointerException.
   */
  public static PasswordResetApi provideServiceG(ApiServiceFactory apiServiceFactory,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(apiServiceFactory.providePasswordResetApi(retrofit));
  }
}
