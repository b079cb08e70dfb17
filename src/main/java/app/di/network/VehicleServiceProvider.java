/*
 * Exposes the ConfigurationApi built by RentalServiceFactory: the module is held for the factory's
 * lifetime, and every get() fetches a Retrofit from retrofitProvider and passes both to
 * provideConfigurationApi.
 */
package app.di.network;

import app.configuration.ConfigurationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class VehicleServiceProvider implements Factory<ConfigurationApi> {
  private final RentalServiceFactory module;

  private final Provider<Retrofit> retrofitProvider;

  public VehicleServiceProvider(RentalServiceFactory module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigurationApi get() {
    return provideConfigurationApi(module, retrofitProvider.get());
  }

  public static VehicleServiceProvider create(RentalServiceFactory module,
      Provider<Retrofit> retrofitProvider) {
    return new VehicleServiceProvider(module, retrofitProvider);
  }

  /**
   * The module method called is provideConfigurationApi, and its result must be a ConfigurationApi.
   */
  public static ConfigurationApi provideConfigurationApi(RentalServiceFactory instance,
      Retrofit retrofit) {
    // A null from the module is rejected with a NullPointerException. Because nothing is cached
    // here, each call reaches the module again.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigurationApi(retrofit));
  }
}
