/*
 * Implements ApproachMapController.Factory by forwarding each create call to a BundleFactory; the
 * static create wraps one adapter in an InstanceFactory, so every get returns that same object.
 */
package app.melroro;

import app.map.HubState;
import app.vehicle.SimpleVehicle;
import com.quavedor.data.configuration.model.VehicleModel;
import dagger.internal.InstanceFactory;
import io.reactivex.Observable;
import javax.inject.Provider;

public final class BundleBuilderFactory implements ApproachMapController.Factory {
  private final BundleFactory builder1;

  BundleBuilderFactory(BundleFactory builder1) {
    this.builder1 = builder1;
  }

  /**
   * The caller's order (vehicle, model, state) is rearranged into BundleFactory.build's order
   * (state, vehicle, model).
   */
  @Override
  public ApproachMapController create(SimpleVehicle assetId1, VehicleModel countryConfig2,
      Observable<HubState> state3) {
    // callGraph: [BundleFactory.build:1]
    return builder1.build(state3, assetId1, countryConfig2);
  }

  public static Provider<ApproachMapController.Factory> create(BundleFactory builder1) {
    return InstanceFactory.create(new BundleBuilderFactory(builder1));
  }
}
