package app.di.rental2;

import app.configuration.Configuration;
import app.geocoding.ReverseGeocoder;
import app.location2.LocationSource;
import app.map.contracts.RentalPaymentSource;
import app.route.RouteRepository;

import hu.e_2;

import zw.a_2;

/**
 * Produces a VehicleDetailsLoader from six providers, despite the class name.
 */
public final class RentalFactory_Factory implements e_2<VehicleDetailsLoader> {
  private final a_2<ReverseGeocoder> abbreviatorProvider;

  private final a_2<LocationSource> locationSourceProvider;

  private final a_2<RouteRepository> routeRepositoryProvider;

  private final a_2<RentalPaymentSource> paymentMethodRepositoryProvider;

  private final a_2<VehicleConditionsStore> vehicleRepositoryProvider;

  private final a_2<Configuration> configurationProvider;

  public RentalFactory_Factory(a_2<ReverseGeocoder> abbreviatorProvider,
      a_2<LocationSource> locationSourceProvider,
      a_2<RouteRepository> routeRepositoryProvider,
      a_2<RentalPaymentSource> paymentMethodRepositoryProvider,
      a_2<VehicleConditionsStore> vehicleRepositoryProvider,
      a_2<Configuration> configurationProvider) {
    this.abbreviatorProvider = abbreviatorProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.routeRepositoryProvider = routeRepositoryProvider;
    this.paymentMethodRepositoryProvider = paymentMethodRepositoryProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Each call pulls every provider afresh and builds a new loader; nothing is cached here.
   */
  @Override
  public VehicleDetailsLoader get() {
    return newInstance(abbreviatorProvider.get(), locationSourceProvider.get(), routeRepositoryProvider.get(), paymentMethodRepositoryProvider.get(), vehicleRepositoryProvider.get(), configurationProvider.get());
  }

  public static RentalFactory_Factory create(
      a_2<ReverseGeocoder> abbreviatorProvider,
      a_2<LocationSource> locationSourceProvider,
      a_2<RouteRepository> routeRepositoryProvider,
      a_2<RentalPaymentSource> paymentMethodRepositoryProvider,
      a_2<VehicleConditionsStore> vehicleRepositoryProvider,
      a_2<Configuration> configurationProvider) {
    return new RentalFactory_Factory(abbreviatorProvider, locationSourceProvider, routeRepositoryProvider, paymentMethodRepositoryProvider, vehicleRepositoryProvider, configurationProvider);
  }

  /**
   * Parameter order must match the VehicleDetailsLoader constructor; the names here do not
   * describe the types they hold (the abbreviator is a ReverseGeocoder).
   */
  public static VehicleDetailsLoader newInstance(ReverseGeocoder abbreviator,
      LocationSource locationSource, RouteRepository routeRepository,
      RentalPaymentSource paymentMethodRepository, VehicleConditionsStore vehicleRepository,
      Configuration configuration) {
    return new VehicleDetailsLoader(abbreviator, locationSource, routeRepository, paymentMethodRepository, vehicleRepository, configuration);
  }
}
