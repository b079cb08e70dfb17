package app.di.network;

import app.configuration.ConfigurationApi;
import hu.e_2;
import hu.i_2;
import retrofit2.Retrofit;
import zw.a_2;

/**
 * Binds ConfigurationApi from RentalServiceFactory rather than ApiServiceFactory.
 */
public final class VehicleServiceProvider implements e_2<ConfigurationApi> {
  private final RentalServiceFactory module;

  private final a_2<Retrofit> retrofitProvider;

  public VehicleServiceProvider(RentalServiceFactory module,
      a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigurationApi get() {
    // Retrofit comes from its provider at call time, not when this provider is constructed.
    return provideConfigurationApi(module, retrofitProvider.get());
  }

  public static VehicleServiceProvider create(RentalServiceFactory module,
      a_2<Retrofit> retrofitProvider) {
    return new VehicleServiceProvider(module, retrofitProvider);
  }

  /**
   * The module method called is provideRentalApi, and its result must be a ConfigurationApi.
   */
  public static ConfigurationApi provideConfigurationApi(RentalServiceFactory instance,
      Retrofit retrofit) {
    return i_2.f(instance.provideRentalApi(retrofit));
  }
}
