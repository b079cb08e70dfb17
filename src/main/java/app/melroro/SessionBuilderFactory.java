/*
 * Creates ZoneMapPresenter objects from four injected dependencies and three per-call values: the
 * hub state stream, a vehicle and its vehicle model. build resolves each Provider when called and
 * hands the results, plus the call arguments, to the static provide, which runs the constructor.
 * SessionBuilderProvider calls build to implement ZoneMapPresenter.Factory.
 */
package app.melroro;

import app.di.booking.RentalSystemRepository;
import app.incentive.map.HubIncentiveDataProvider;
import app.incentive.map.IncentiveZoneStateSource;
import app.map.HubState;
import app.payment.viewmodel.FleetRepository;
import app.vehicle.SimpleVehicle;
import com.quavedor.data.configuration.model.VehicleModel;
import io.reactivex.Observable;
import javax.inject.Provider;

public final class SessionBuilderFactory {
  /**
   * Four Providers are kept here. None of them is touched during construction, and each is
   * resolved anew on every build call.
   */
  private final Provider<RentalSystemRepository> signedHttpResponseFactory1;

  private final Provider<FleetRepository> network2;

  private final Provider<HubIncentiveDataProvider> api3;

  private final Provider<IncentiveZoneStateSource> store4;

  public SessionBuilderFactory(Provider<RentalSystemRepository> signedHttpResponseFactory1,
      Provider<FleetRepository> network2, Provider<HubIncentiveDataProvider> api3,
      Provider<IncentiveZoneStateSource> store4) {
    this.signedHttpResponseFactory1 = signedHttpResponseFactory1;
    this.network2 = network2;
    this.api3 = api3;
    this.store4 = store4;
  }

  /**
   * build expects state first, then vehicle, then model. ZoneMapPresenter.Factory.create lists
   * them as vehicle, model, state, so the adapter has to reorder them.
   */
  public ZoneMapPresenter build(Observable<HubState> state1, SimpleVehicle assetId2,
      VehicleModel countryConfig3) {
    // callGraph: [SessionBuilderFactory.provide:1]
    return provide(signedHttpResponseFactory1.get(), network2.get(), api3.get(), store4.get(), state1, assetId2, countryConfig3);
  }

  public static SessionBuilderFactory create(
      Provider<RentalSystemRepository> signedHttpResponseFactory1,
      Provider<FleetRepository> network2, Provider<HubIncentiveDataProvider> api3,
      Provider<IncentiveZoneStateSource> store4) {
    return new SessionBuilderFactory(signedHttpResponseFactory1, network2, api3, store4);
  }

  /**
   * A static method, so a presenter can be made from resolved values without this factory.
   * Dependencies come first and the per-call values last, matching the ZoneMapPresenter
   * constructor.
   */
  public static ZoneMapPresenter provide(RentalSystemRepository signedHttpResponseFactory1,
      FleetRepository network2, HubIncentiveDataProvider api3, IncentiveZoneStateSource store4,
      Observable<HubState> state5, SimpleVehicle assetId6, VehicleModel countryConfig7) {
    return new ZoneMapPresenter(signedHttpResponseFactory1, network2, api3, store4, state5, assetId6, countryConfig7);
  }
}
