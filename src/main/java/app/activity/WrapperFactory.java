/*
 * Builds RentalVehicleStream from an ActivityController. AggregateFactory wraps its stream
 * provider in DoubleCheck.lazy. When this factory is that provider, its get runs only when the
 * handle is first read, and the result is then reused.
 */
package app.activity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WrapperFactory implements Factory<RentalVehicleStream> {
  private final Provider<ActivityController> provider;

  public WrapperFactory(Provider<ActivityController> provider) {
    this.provider = provider;
  }

  @Override
  public RentalVehicleStream get() {
    // Each direct call asks for an ActivityController and builds a new stream. Caching comes only
    // from a wrapper such as the lazy handle.
    return newInstance(provider.get());
  }

  public static WrapperFactory create(Provider<ActivityController> provider) {
    return new WrapperFactory(provider);
  }

  public static RentalVehicleStream newInstance(ActivityController activityController) {
    return new RentalVehicleStream(activityController);
  }
}
