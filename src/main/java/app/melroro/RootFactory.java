/*
 * Assembles VehicleMapViewModel objects from nine injected dependencies plus three observables
 * supplied per call: hub state, camera position and a string id stream. build resolves each
 * Provider at call time and passes the values, followed by the observables, to the static provide,
 * which invokes the constructor. RootBuilderProvider uses build as its
 * VehicleMapViewModel.VehicleMapFactory implementation, so each view model receives whatever each
 * Provider returns at the moment of its creation.
 */
package app.melroro;

import app.activity.ActivityController;
import app.configuration.VehicleModelsController;
import app.configuration.ConfigurationRepository;
import app.di.booking.RentalSystemRepository;
import app.incentive.map.IncentiveZoneStateSource;
import app.location2.LocationRepository;
import app.map.CameraPosition;
import app.map.HubState;
import app.payment.viewmodel.FleetRepository;
import io.reactivex.Observable;
import javax.inject.Provider;

public final class RootFactory {
  /**
   * Providers are held rather than instances, so nothing is resolved at construction, and every
   * build call asks each Provider again.
   */
  private final Provider<RentalSystemRepository> signedHttpResponseFactory1;

  private final Provider<FleetRepository> network2;

  private final Provider<ActivityController> controller3;

  private final Provider<LocationRepository> observer4;

  /**
   * service5 yields a VehicleMatchRepository, the type ServiceFactory in this package constructs.
   */
  private final Provider<VehicleMatchRepository> service5;

  private final Provider<VehicleModelsController> args6;

  private final Provider<ConfigurationRepository> store7;

  private final Provider<IncentiveZoneStateSource> store8;

  /**
   * store9 yields a FleetIncentiveStore, the type FleetIncentiveStoreFactory constructs. store8 is
   * a different type, IncentiveZoneStateSource.
   */
  private final Provider<FleetIncentiveStore> store9;

  public RootFactory(Provider<RentalSystemRepository> signedHttpResponseFactory1,
      Provider<FleetRepository> network2, Provider<ActivityController> controller3,
      Provider<LocationRepository> observer4, Provider<VehicleMatchRepository> service5,
      Provider<VehicleModelsController> args6, Provider<ConfigurationRepository> store7,
      Provider<IncentiveZoneStateSource> store8, Provider<FleetIncentiveStore> store9) {
    this.signedHttpResponseFactory1 = signedHttpResponseFactory1;
    this.network2 = network2;
    this.controller3 = controller3;
    this.observer4 = observer4;
    this.service5 = service5;
    this.args6 = args6;
    this.store7 = store7;
    this.store8 = store8;
    this.store9 = store9;
  }

  /**
   * The three observables are passed through unchanged; no subscription happens in this method.
   */
  public VehicleMapViewModel build(Observable<HubState> state1,
      Observable<CameraPosition> position2, Observable<String> id3) {
    // callGraph: [RootFactory.provide:1]
    return provide(signedHttpResponseFactory1.get(), network2.get(), controller3.get(), observer4.get(), service5.get(), args6.get(), store7.get(), store8.get(), store9.get(), state1, position2, id3);
  }

  public static RootFactory create(Provider<RentalSystemRepository> signedHttpResponseFactory1,
      Provider<FleetRepository> network2, Provider<ActivityController> controller3,
      Provider<LocationRepository> observer4, Provider<VehicleMatchRepository> service5,
      Provider<VehicleModelsController> args6, Provider<ConfigurationRepository> store7,
      Provider<IncentiveZoneStateSource> store8, Provider<FleetIncentiveStore> store9) {
    return new RootFactory(signedHttpResponseFactory1, network2, controller3, observer4, service5, args6, store7, store8, store9);
  }

  /**
   * The parameters are the nine dependencies in field order, then the three observables, mirroring
   * the VehicleMapViewModel constructor. A new dependency needs the same position in the
   * constructor, create, build and here.
   */
  public static VehicleMapViewModel provide(
      RentalSystemRepository signedHttpResponseFactory1, FleetRepository network2,
      ActivityController controller3, LocationRepository observer4, VehicleMatchRepository service5,
      VehicleModelsController args6, ConfigurationRepository store7,
      IncentiveZoneStateSource store8, FleetIncentiveStore store9, Observable<HubState> state10,
      Observable<CameraPosition> position11, Observable<String> id12) {
    return new VehicleMapViewModel(signedHttpResponseFactory1, network2, controller3, observer4, service5, args6, store7, store8, store9, state10, position11, id12);
  }
}
