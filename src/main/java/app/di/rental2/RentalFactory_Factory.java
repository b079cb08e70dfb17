/*
 * Supplies a VehicleDetailsLoader to Dagger, built from six dependencies: reverse geocoder,
 * location, routes, rental payment source, VehicleConditionsStore and vehicle model configuration.
 * Each get() asks every provider for a value and constructs a new loader, while newInstance builds
 * one from values already in hand. The VehicleConditionsStore argument is the type
 * RentalPresenter_Factory produces.
 */
package app.di.rental2;

import app.configuration.VehicleModelsController;
import app.geocoding.ReverseGeocoder;
import app.location2.LocationRepository;
import app.map.contracts.RentalPaymentSource;
import app.route.RouteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RentalFactory_Factory implements Factory<VehicleDetailsLoader> {
  private final Provider<ReverseGeocoder> abbreviatorProvider;

  private final Provider<LocationRepository> locationSourceProvider;

  private final Provider<RouteRepository> routeRepositoryProvider;

  private final Provider<RentalPaymentSource> paymentMethodRepositoryProvider;

  /**
   * Held as a provider, so the store is resolved only when get() runs, and how often it is created
   * is decided by whoever supplies the provider.
   */
  private final Provider<VehicleConditionsStore> vehicleRepositoryProvider;

  private final Provider<VehicleModelsController> configurationProvider;

  public RentalFactory_Factory(Provider<ReverseGeocoder> abbreviatorProvider,
      Provider<LocationRepository> locationSourceProvider,
      Provider<RouteRepository> routeRepositoryProvider,
      Provider<RentalPaymentSource> paymentMethodRepositoryProvider,
      Provider<VehicleConditionsStore> vehicleRepositoryProvider,
      Provider<VehicleModelsController> configurationProvider) {
    this.abbreviatorProvider = abbreviatorProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.routeRepositoryProvider = routeRepositoryProvider;
    this.paymentMethodRepositoryProvider = paymentMethodRepositoryProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public VehicleDetailsLoader get() {
    // Providers are called once each, in declaration order from geocoder to configuration; if one
    // throws, no loader is built and the later providers are not called.
    return newInstance(abbreviatorProvider.get(), locationSourceProvider.get(), routeRepositoryProvider.get(), paymentMethodRepositoryProvider.get(), vehicleRepositoryProvider.get(), configurationProvider.get());
  }

  public static RentalFactory_Factory create(
      Provider<ReverseGeocoder> abbreviatorProvider,
      Provider<LocationRepository> locationSourceProvider,
      Provider<RouteRepository> routeRepositoryProvider,
      Provider<RentalPaymentSource> paymentMethodRepositoryProvider,
      Provider<VehicleConditionsStore> vehicleRepositoryProvider,
      Provider<VehicleModelsController> configurationProvider) {
    return new RentalFactory_Factory(abbreviatorProvider, locationSourceProvider, routeRepositoryProvider, paymentMethodRepositoryProvider, vehicleRepositoryProvider, configurationProvider);
  }

  /**
   * All six parameter types differ, so arguments passed out of order fail to compile rather than
   * wiring the wrong value; keep this order aligned with the VehicleDetailsLoader constructor when
   * adding a dependency.
   */
  public static VehicleDetailsLoader newInstance(ReverseGeocoder abbreviator,
      LocationRepository locationSource, RouteRepository routeRepository,
      RentalPaymentSource paymentMethodRepository, VehicleConditionsStore vehicleRepository,
      VehicleModelsController configuration) {
    return new VehicleDetailsLoader(abbreviator, locationSource, routeRepository, paymentMethodRepository, vehicleRepository, configuration);
  }
}
