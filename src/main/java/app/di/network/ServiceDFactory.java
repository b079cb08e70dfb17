/*
 * Supplies a FleetsApi for injection: get() obtains a Retrofit from its provider and lets the held
 * ApiServiceFactory build the API through the static provideServiceD.
 */
package app.di.network;

import app.payment.viewmodel.FleetsApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ServiceDFactory implements Factory<FleetsApi> {
  /**
   * This is stored as an object, not a Provider, so the same ApiServiceFactory builds every
   * FleetsApi this factory returns.
   */
  private final ApiServiceFactory apiServiceFactory;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceDFactory(ApiServiceFactory apiServiceFactory,
      Provider<Retrofit> retrofitProvider) {
    this.apiServiceFactory = apiServiceFactory;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FleetsApi get() {
    // The factory keeps no instance, so every call repeats the Retrofit lookup and the build.
    return provideServiceD(apiServiceFactory, retrofitProvider.get());
  }

  public static ServiceDFactory create(ApiServiceFactory apiServiceFactory,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceDFactory(apiServiceFactory, retrofitProvider);
  }

  /**
   * The FleetsApi comes from provideFleetsApi. A null result raises NullPointerException.
   */
  public static FleetsApi provideServiceD(ApiServiceFactory apiServiceFactory, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(apiServiceFactory.provideFleetsApi(retrofit));
  }
}
