package app.location2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unscoped itself. LocationComponentFactory wraps it in DoubleCheck to make it a singleton.
 */
public final class LocationHelperFactory implements Factory<LocationHelper> {
  private final Provider<ContextLocation> contextProvider;

  private final Provider<LocationPermissions> settingsProvider;

  public LocationHelperFactory(Provider<ContextLocation> contextProvider,
      Provider<LocationPermissions> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static LocationHelperFactory create(Provider<ContextLocation> contextProvider,
      Provider<LocationPermissions> settingsProvider) {
    return new LocationHelperFactory(contextProvider, settingsProvider);
  }

  public static LocationHelper provide(ContextLocation contextLocation,
      LocationPermissions locationPermissions) {
    return new LocationHelper(contextLocation, locationPermissions);
  }

  @Override
  public LocationHelper get() {
    // Context location comes first, then permissions, matching the LocationHelper constructor.
    return provide(contextProvider.get(), settingsProvider.get());
  }
}
