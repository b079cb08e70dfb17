/*
 * Builds FleetRepository objects from a FleetsApi, a UserSessionState, a ConnectivityFlow and a
 * versioned JSON store of Fleet lists keyed by string. The constructor and create only store the
 * providers; each get() resolves all four at that moment and hands them to newInstance, so every
 * call yields a separate repository.
 */
package app.payment.viewmodel;

import app.api.RxVersionedJsonStore;
import app.extensions.ConnectivityFlow;

import auth2.UserSessionState;

import dagger.internal.Factory;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

/**
 * Supplies FleetRepository from four providers on each get call.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentViewModelFactory implements Factory<FleetRepository> {
  private final Provider<FleetsApi> repositoryProvider;

  private final Provider<UserSessionState> gatewayProvider;

  private final Provider<ConnectivityFlow> configProvider;

  // Its generic type, a store of Map<String, List<Fleet>>, has to match the last FleetRepository
  // constructor parameter exactly.
  private final Provider<RxVersionedJsonStore<Map<String, List<Fleet>>>> mapProvider;

  public PaymentViewModelFactory(Provider<FleetsApi> repositoryProvider,
      Provider<UserSessionState> gatewayProvider, Provider<ConnectivityFlow> configProvider,
      Provider<RxVersionedJsonStore<Map<String, List<Fleet>>>> mapProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gatewayProvider = gatewayProvider;
    this.configProvider = configProvider;
    this.mapProvider = mapProvider;
  }

  @Override
  public FleetRepository get() {
    // Argument order must match the FleetRepository constructor: repository, gateway, config,
    // map.
    return newInstance(repositoryProvider.get(), gatewayProvider.get(), configProvider.get(), mapProvider.get());
  }

  public static PaymentViewModelFactory create(Provider<FleetsApi> repositoryProvider,
      Provider<UserSessionState> gatewayProvider, Provider<ConnectivityFlow> configProvider,
      Provider<RxVersionedJsonStore<Map<String, List<Fleet>>>> mapProvider) {
    return new PaymentViewModelFactory(repositoryProvider, gatewayProvider, configProvider, mapProvider);
  }

  // get() routes through this method, so a change to the FleetRepository constructor needs a
  // change in one place here; callers that already hold the four values can also call it directly.
  public static FleetRepository newInstance(FleetsApi repository, UserSessionState gateway,
      ConnectivityFlow config, RxVersionedJsonStore<Map<String, List<Fleet>>> map) {
    return new FleetRepository(repository, gateway, config, map);
  }
}
