/*
 * Assembles a HubVehicleStore from four dependencies: a reverse geocoder, a location repository, a
 * VehicleDetailsMerger and a route repository, each taken from its own provider. get() resolves
 * the four providers in that order on every call and hands them to the static provide, which
 * builds a fresh store, so nothing is cached in this class.
 */
package app.account2;

import dagger.internal.Factory;

import app.geocoding.ReverseGeocoder;

import app.location2.LocationRepository;

import app.route.RouteRepository;

import javax.inject.Provider;

public final class AccountSessionFactory implements Factory<HubVehicleStore> {
  private final Provider<ReverseGeocoder> clientProvider;

  private final Provider<LocationRepository> storageProvider;

  private final Provider<VehicleDetailsMerger> accountProvider;

  private final Provider<RouteRepository> settingsProvider;

  public AccountSessionFactory(Provider<ReverseGeocoder> clientProvider,
      Provider<LocationRepository> storageProvider, Provider<VehicleDetailsMerger> accountProvider,
      Provider<RouteRepository> settingsProvider) {
    this.clientProvider = clientProvider;
    this.storageProvider = storageProvider;
    this.accountProvider = accountProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AccountSessionFactory create(Provider<ReverseGeocoder> clientProvider,
      Provider<LocationRepository> storageProvider, Provider<VehicleDetailsMerger> accountProvider,
      Provider<RouteRepository> settingsProvider) {
    return new AccountSessionFactory(clientProvider, storageProvider, accountProvider, settingsProvider);
  }

  public static HubVehicleStore provide(ReverseGeocoder reverseGeocoder,
      LocationRepository locationHelper, VehicleDetailsMerger account, RouteRepository routeRepository) {
    // Argument order must match the HubVehicleStore constructor: geocoder, location repository,
    // merger, route repository.
    return new HubVehicleStore(reverseGeocoder, locationHelper, account, routeRepository);
  }

  @Override
  public HubVehicleStore get() {
    // Every provider is resolved again on each call, so any reuse of instances comes from how the
    // supplied providers are scoped.
    return provide(clientProvider.get(), storageProvider.get(), accountProvider.get(), settingsProvider.get());
  }
}
