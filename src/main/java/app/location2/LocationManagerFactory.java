/*
 * Turns the LocationRepository into LocationSettings: get() resolves the repository, and provide
 * hands it to LocationCallbackFactory's shared instance, throwing if that returns null.
 * LocationComponent wraps this in DoubleCheck, so the settings object is built once per component.
 */
package app.location2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces LocationSettings from the helper through LocationCallbackFactory.
 */
public final class LocationManagerFactory implements Factory<LocationSettings> {
  private final Provider<LocationRepository> helperProvider;

  public LocationManagerFactory(Provider<LocationRepository> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static LocationManagerFactory create(Provider<LocationRepository> helperProvider) {
    return new LocationManagerFactory(helperProvider);
  }

  public static LocationSettings provide(LocationRepository helper) {
    return Preconditions.checkNotNullFromProvides(LocationCallbackFactory.INSTANCE.createCallback(helper));
  }

  @Override
  public LocationSettings get() {
    return provide(helperProvider.get());
  }
}
