package app.melroro;

import app.map.HubState;
import app.vehicle.SimpleVehicle;
import com.quavedor.data.configuration.model.VehicleModel;
import dagger.internal.InstanceFactory;
import io.reactivex.Observable;
import javax.inject.Provider;

/**
 * Adapts SessionBuilderFactory to ZoneMapPresenter.Factory.
 */
public final class SessionBuilderProvider implements ZoneMapPresenter.Factory {
  private final SessionBuilderFactory builder1;

  SessionBuilderProvider(SessionBuilderFactory builder1) {
    this.builder1 = builder1;
  }

  /**
   * Arguments move from (vehicle, model, state) to build's order (state, vehicle, model). The
   * three types all differ, so a misordering fails to compile.
   */
  @Override
  public ZoneMapPresenter create(SimpleVehicle assetId1, VehicleModel countryConfig2,
      Observable<HubState> state3) {
    // callGraph: [SessionBuilderFactory.build:1]
    return builder1.build(state3, assetId1, countryConfig2);
  }

  /**
   * Wraps a single adapter in an InstanceFactory, so every get on the returned Provider yields
   * that same object.
   */
  public static Provider<ZoneMapPresenter.Factory> create(SessionBuilderFactory builder1) {
    return InstanceFactory.create(new SessionBuilderProvider(builder1));
  }
}
