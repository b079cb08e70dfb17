package app.di.network;

import app.vehicles.VehiclesApi;
import hu.e_2;
import hu.i_2;
import retrofit2.Retrofit;
import zw.a_2;

/**
 * Binds VehiclesApi, and the module method that builds it is provideFeedbackApi.
 */
public final class ReservationServiceProvider implements e_2<VehiclesApi> {
  private final ApiServiceFactory module;

  private final a_2<Retrofit> retrofitProvider;

  public ReservationServiceProvider(ApiServiceFactory module,
      a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VehiclesApi get() {
    // A new Retrofit lookup happens per call, so reuse depends on how retrofitProvider is scoped.
    return provideVehiclesApi(module, retrofitProvider.get());
  }

  public static ReservationServiceProvider create(ApiServiceFactory module,
      a_2<Retrofit> retrofitProvider) {
    return new ReservationServiceProvider(module, retrofitProvider);
  }

  /**
   * The result of provideFeedbackApi has to be a VehiclesApi for this to compile.
   */
  public static VehiclesApi provideVehiclesApi(ApiServiceFactory instance, Retrofit retrofit) {
    return i_2.f(instance.provideFeedbackApi(retrofit));
  }
}
