/*
 * Implements VehicleMapViewModel.VehicleMapFactory by delegating to a RootFactory, with the three
 * observable arguments kept in their order. The static create wraps one instance in an
 * InstanceFactory.
 */
package app.melroro;

import app.map.CameraPosition;
import app.map.HubState;
import dagger.internal.InstanceFactory;
import io.reactivex.Observable;
import javax.inject.Provider;

public final class RootBuilderProvider implements VehicleMapViewModel.VehicleMapFactory {
  private final RootFactory builder1;

  RootBuilderProvider(RootFactory builder1) {
    this.builder1 = builder1;
  }

  @Override
  public VehicleMapViewModel create(Observable<HubState> state1,
      Observable<CameraPosition> position2, Observable<String> id3) {
    // callGraph: [RootFactory.build:1]
    return builder1.build(state1, position2, id3);
  }

  /**
   * The constructor is package-private, so code outside the package gets instances only through
   * this method.
   */
  public static Provider<VehicleMapViewModel.VehicleMapFactory> create(RootFactory builder1) {
    return InstanceFactory.create(new RootBuilderProvider(builder1));
  }
}
