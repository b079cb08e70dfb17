package app.di.network;

import app.vehicles.VehiclesApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import javax.inject.Provider;

/**
 * Binds VehiclesApi, and the module method that builds it is provideVehiclesApi.
 */
public final class ReservationServiceProvider implements Factory<VehiclesApi> {
  private final ApiServiceFactory module;

  private final Provider<Retrofit> retrofitProvider;

  public ReservationServiceProvider(ApiServiceFactory module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VehiclesApi get() {
    // A new Retrofit lookup happens per call, so reuse depends on how retrofitProvider is scoped.
    return provideVehiclesApi(module, retrofitProvider.get());
  }

  public static ReservationServiceProvider create(ApiServiceFactory module,
      Provider<Retrofit> retrofitProvider) {
    return new ReservationServiceProvider(module, retrofitProvider);
  }

  /**
   * The result of provideVehiclesApi has to be a VehiclesApi for this to compile.
   */
  public static VehiclesApi provideVehiclesApi(ApiServiceFactory instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideVehiclesApi(retrofit));
  }
}
