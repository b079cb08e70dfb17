package app.melroro;

import app.map.CameraPosition;
import app.map.HubState;
import dagger.internal.InstanceFactory;
import app.reactive.Observable2;
import javax.inject.Provider;

/**
 * Adapts RootFactory to VehicleMapViewModel.VehicleMapFactory.
 */
public final class RootBuilderProvider implements VehicleMapViewModel.VehicleMapFactory {
  private final RootFactory builder1;

  RootBuilderProvider(RootFactory builder1) {
    this.builder1 = builder1;
  }

  @Override
  public VehicleMapViewModel create(Observable2<HubState> state1,
      Observable2<CameraPosition> position2, Observable2<String> id3) {
    // callGraph: [RootFactory.build:1]
    return builder1.build(state1, position2, id3);
  }

  /**
   * Wraps one adapter instance so that every injection point receives the same factory.
   */
  public static Provider<VehicleMapViewModel.VehicleMapFactory> create(RootFactory builder1) {
    return InstanceFactory.create(new RootBuilderProvider(builder1));
  }
}
