/*
 * Supplies a DamageReportApi for injection: get() takes a Retrofit from its provider and has the
 * held ApiServiceFactory build the API through the static provideServiceH.
 */
package app.di.network;

import app.provide.core.DamageReportApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ServiceHFactory implements Factory<DamageReportApi> {
  /**
   * The same ApiServiceFactory object is used for every call, whereas the Retrofit is obtained
   * through a Provider each time.
   */
  private final ApiServiceFactory apiServiceFactory;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceHFactory(ApiServiceFactory apiServiceFactory,
      Provider<Retrofit> retrofitProvider) {
    this.apiServiceFactory = apiServiceFactory;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DamageReportApi get() {
    // Because this class stores no result, every get() fetches a Retrofit and calls
    // provideDamageReportApi again.
    return provideServiceH(apiServiceFactory, retrofitProvider.get());
  }

  public static ServiceHFactory create(ApiServiceFactory apiServiceFactory,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceHFactory(apiServiceFactory, retrofitProvider);
  }

  /**
   * The DamageReportApi comes from provideDamageReportApi. A null result raises NullPointerException.
   */
  public static DamageReportApi provideServiceH(ApiServiceFactory apiServiceFactory,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(apiServiceFactory.provideDamageReportApi(retrofit));
  }
}
