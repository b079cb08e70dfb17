/*
 * Supplies an IncentivesApi for injection by handing a Retrofit, taken from its provider on each
 * call, and the held ApiServiceFactory to the static provideServiceE.
 */
package app.di.network;

import app.incentives.api.IncentivesApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ServiceEFactory implements Factory<IncentivesApi> {
  /**
   * One ApiServiceFactory object is kept for the life of this factory and is used for every call;
   * only Retrofit goes through a Provider.
   */
  private final ApiServiceFactory apiServiceFactory;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceEFactory(ApiServiceFactory apiServiceFactory,
      Provider<Retrofit> retrofitProvider) {
    this.apiServiceFactory = apiServiceFactory;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IncentivesApi get() {
    // No result is stored between calls, so each get() fetches a Retrofit and asks for a new
    // IncentivesApi.
    return provideServiceE(apiServiceFactory, retrofitProvider.get());
  }

  public static ServiceEFactory create(ApiServiceFactory apiServiceFactory,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceEFactory(apiServiceFactory, retrofitProvider);
  }

  /**
   * The IncentivesApi comes from provideIncentivesApi. A null result raises NullPointerException.
   */
  public static IncentivesApi provideServiceE(ApiServiceFactory apiServiceFactory,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(apiServiceFactory.provideIncentivesApi(retrofit));
  }
}
