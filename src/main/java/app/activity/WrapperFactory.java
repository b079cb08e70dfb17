package app.activity;

import hu.e_2;

/**
 * Builds a RentalVehicleStream around an ActivityController obtained from the provider.
 */
public final class WrapperFactory implements e_2<RentalVehicleStream> {
  private final zw.a_2<ActivityController> provider;

  public WrapperFactory(zw.a_2<ActivityController> provider) {
    this.provider = provider;
  }

  @Override
  public RentalVehicleStream get() {
    // Each call asks the provider again, so scoping of the controller is decided by that provider.
    return newInstance(provider.get());
  }

  public static WrapperFactory create(zw.a_2<ActivityController> provider) {
    return new WrapperFactory(provider);
  }

  public static RentalVehicleStream newInstance(ActivityController activityController) {
    return new RentalVehicleStream(activityController);
  }
}
