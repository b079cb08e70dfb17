/*
 * Dagger Factory that builds a VehicleMatchRepository from seven collaborators: vehicle data, the
 * vehicle models controller, availability, the incentives API, connectivity, user session state
 * and configuration. get resolves every Provider in field order and hands the results to the
 * static provide, which calls the constructor. As a result, each get yields a new repository
 * object.
 */
package app.melroro;

import app.configuration.VehicleModelsController;
import app.configuration.ConfigurationRepository;
import app.di.booking.AvailabilitySource;
import app.extensions.ConnectivityFlow;
import app.incentives.api.IncentivesApi;
import auth2.UserSessionState;
import app.vehicles.VehicleDataRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<VehicleMatchRepository> {
  /**
   * Each field is a Provider, so the dependencies are looked up when get runs, not when this
   * factory is created.
   */
  private final Provider<VehicleDataRepository> api1;

  private final Provider<VehicleModelsController> args2;

  private final Provider<AvailabilitySource> availability3;

  private final Provider<IncentivesApi> incentives4;

  private final Provider<ConnectivityFlow> interactor5;

  private final Provider<UserSessionState> state6;

  private final Provider<ConfigurationRepository> store7;

  public ServiceFactory(Provider<VehicleDataRepository> api1,
      Provider<VehicleModelsController> args2, Provider<AvailabilitySource> availability3,
      Provider<IncentivesApi> incentives4, Provider<ConnectivityFlow> interactor5,
      Provider<UserSessionState> state6, Provider<ConfigurationRepository> store7) {
    this.api1 = api1;
    this.args2 = args2;
    this.availability3 = availability3;
    this.incentives4 = incentives4;
    this.interactor5 = interactor5;
    this.state6 = state6;
    this.store7 = store7;
  }

  @Override
  public VehicleMatchRepository get() {
    // The seven get calls are evaluated left to right in argument order. If any of them throws,
    // get fails and no repository is constructed.
    return provide(api1.get(), args2.get(), availability3.get(), incentives4.get(), interactor5.get(), state6.get(), store7.get());
  }

  public static ServiceFactory create(Provider<VehicleDataRepository> api1,
      Provider<VehicleModelsController> args2, Provider<AvailabilitySource> availability3,
      Provider<IncentivesApi> incentives4, Provider<ConnectivityFlow> interactor5,
      Provider<UserSessionState> state6, Provider<ConfigurationRepository> store7) {
    return new ServiceFactory(api1, args2, availability3, incentives4, interactor5, state6, store7);
  }

  /**
   * provide accepts values that are already resolved, so callers holding them can skip the
   * Providers. Its parameter order must stay aligned with the VehicleMatchRepository constructor.
   */
  public static VehicleMatchRepository provide(VehicleDataRepository api1,
      VehicleModelsController args2, AvailabilitySource availability3, IncentivesApi incentives4,
      ConnectivityFlow interactor5, UserSessionState state6, ConfigurationRepository store7) {
    return new VehicleMatchRepository(api1, args2, availability3, incentives4, interactor5, state6, store7);
  }
}
