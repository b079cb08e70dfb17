package app.location2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces LocationSettings from the helper through LocationSettingsModule.instance.
 */
public final class LocationManagerFactory implements Factory<LocationSettings> {
  private final Provider<LocationHelper> helperProvider;

  public LocationManagerFactory(Provider<LocationHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static LocationManagerFactory create(Provider<LocationHelper> helperProvider) {
    return new LocationManagerFactory(helperProvider);
  }

  public static LocationSettings provide(LocationHelper helper) {
    // A null from the module throws here instead of propagating.
    return Preconditions.checkNotNullFromProvides(LocationSettingsModule.instance.provideLocationSettings(helper));
  }

  @Override
  public LocationSettings get() {
    return provide(helperProvider.get());
  }
}
