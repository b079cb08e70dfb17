/*
 * Yields the IncidentApi built by ApiServiceFactory.provideIncidentApi from a Retrofit instance
 * taken from retrofitProvider on each call; the module instance is fixed at construction.
 */
package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.api2.IncidentApi;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class PaymentServiceProvider implements Factory<IncidentApi> {
  private final ApiServiceFactory module;

  private final Provider<Retrofit> retrofitProvider;

  public PaymentServiceProvider(ApiServiceFactory module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IncidentApi get() {
    return provideIncidentApi(module, retrofitProvider.get());
  }

  public static PaymentServiceProvider create(ApiServiceFactory module,
      Provider<Retrofit> retrofitProvider) {
    return new PaymentServiceProvider(module, retrofitProvider);
  }

  public static IncidentApi provideIncidentApi(ApiServiceFactory instance, Retrofit retrofit) {
    // The module is called on every get() and its result is null-checked, so a null IncidentApi
    // fails with a NullPointerException instead of reaching the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideIncidentApi(retrofit));
  }
}
