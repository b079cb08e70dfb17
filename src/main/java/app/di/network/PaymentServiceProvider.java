package app.di.network;

import hu.e_2;
import hu.i_2;
import incident.IncidentApi;
import retrofit2.Retrofit;
import zw.a_2;

/**
 * Binds IncidentApi through the module's provideIncidentApi.
 */
public final class PaymentServiceProvider implements e_2<IncidentApi> {
  private final ApiServiceFactory module;

  private final a_2<Retrofit> retrofitProvider;

  public PaymentServiceProvider(ApiServiceFactory module, a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IncidentApi get() {
    // Retrofit is pulled on each get(), so any caching belongs to retrofitProvider.
    return provideIncidentApi(module, retrofitProvider.get());
  }

  public static PaymentServiceProvider create(ApiServiceFactory module,
      a_2<Retrofit> retrofitProvider) {
    return new PaymentServiceProvider(module, retrofitProvider);
  }

  /**
   * Static entry point that takes an already resolved Retrofit and needs no provider instance.
   */
  public static IncidentApi provideIncidentApi(ApiServiceFactory instance, Retrofit retrofit) {
    return i_2.f(instance.provideIncidentApi(retrofit));
  }
}
