/*
 * Builds ApproachMapController objects from seven injected dependencies plus three per-call
 * values: a hub state stream, a vehicle and its vehicle model. build resolves each Provider at
 * call time and passes the results, followed by the call arguments, to the static provide, which
 * runs the constructor. BundleBuilderFactory calls build to serve ApproachMapController.Factory.
 * The class keeps no state beyond its Provider references.
 */
package app.melroro;

import app.incentive.map.HubIncentiveDataProvider;
import app.incentive.map.IncentiveZoneStateSource;
import app.location2.LocationRepository;
import app.map.HubState;
import app.map.di.MapPresenterState;
import app.payment.viewmodel.FleetRepository;
import app.route.RouteRepository;
import app.di.booking.RentalSystemRepository;
import app.vehicle.SimpleVehicle;
import com.quavedor.data.configuration.model.VehicleModel;
import io.reactivex.Observable;
import javax.inject.Provider;

public final class BundleFactory {
  /**
   * All seven dependencies are held as Providers, so building this factory resolves none of them;
   * each is asked for a value only when build runs.
   */
  private final Provider<LocationRepository> observer1;

  private final Provider<RouteRepository> connectivity2;

  private final Provider<RentalSystemRepository> signedHttpResponseFactory3;

  private final Provider<FleetRepository> network4;

  private final Provider<MapPresenterState> repository5;

  private final Provider<HubIncentiveDataProvider> api6;

  private final Provider<IncentiveZoneStateSource> store7;

  public BundleFactory(Provider<LocationRepository> observer1,
      Provider<RouteRepository> connectivity2,
      Provider<RentalSystemRepository> signedHttpResponseFactory3,
      Provider<FleetRepository> network4, Provider<MapPresenterState> repository5,
      Provider<HubIncentiveDataProvider> api6, Provider<IncentiveZoneStateSource> store7) {
    this.observer1 = observer1;
    this.connectivity2 = connectivity2;
    this.signedHttpResponseFactory3 = signedHttpResponseFactory3;
    this.network4 = network4;
    this.repository5 = repository5;
    this.api6 = api6;
    this.store7 = store7;
  }

  public static BundleFactory create(Provider<LocationRepository> observer1,
      Provider<RouteRepository> connectivity2,
      Provider<RentalSystemRepository> signedHttpResponseFactory3,
      Provider<FleetRepository> network4, Provider<MapPresenterState> repository5,
      Provider<HubIncentiveDataProvider> api6, Provider<IncentiveZoneStateSource> store7) {
    return new BundleFactory(observer1, connectivity2, signedHttpResponseFactory3, network4, repository5, api6, store7);
  }

  /**
   * The parameter order here is state, vehicle, model, which differs from
   * ApproachMapController.Factory.create, so the adapter must map between the two.
   */
  public ApproachMapController build(Observable<HubState> state1, SimpleVehicle assetId2,
      VehicleModel countryConfig3) {
    // Each Provider is queried once per build call, in field order. The seven results come first
    // and the three call arguments last, matching provide's parameter list.
    return provide(observer1.get(), connectivity2.get(), signedHttpResponseFactory3.get(), network4.get(), repository5.get(), api6.get(), store7.get(), state1, assetId2, countryConfig3);
  }

  /**
   * provide needs no factory instance and takes values that are already resolved. Its parameter
   * order mirrors the ApproachMapController constructor. A new dependency has to be added in the
   * same position in the fields, the constructor, create, build and here.
   */
  public static ApproachMapController provide(LocationRepository observer1,
      RouteRepository connectivity2, RentalSystemRepository signedHttpResponseFactory3,
      FleetRepository network4, MapPresenterState repository5, HubIncentiveDataProvider api6,
      IncentiveZoneStateSource store7, Observable<HubState> state8, SimpleVehicle assetId9,
      VehicleModel countryConfig10) {
    return new ApproachMapController(observer1, connectivity2, signedHttpResponseFactory3, network4, repository5, api6, store7, state8, assetId9, countryConfig10);
  }
}
