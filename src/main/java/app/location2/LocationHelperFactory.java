/*
 * Builds a LocationRepository from a permission checker and a LocationSettingsErrorProvider, each
 * resolved from its provider on every get() and passed to the static provide. This factory caches
 * nothing itself; LocationComponent wraps it in DoubleCheck so one repository exists per
 * component.
 */
package app.location2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationHelperFactory implements Factory<LocationRepository> {
  private final Provider<LocationPermissionChecker> contextProvider;

  private final Provider<LocationSettingsErrorProvider> settingsProvider;

  public LocationHelperFactory(Provider<LocationPermissionChecker> contextProvider,
      Provider<LocationSettingsErrorProvider> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static LocationHelperFactory create(Provider<LocationPermissionChecker> contextProvider,
      Provider<LocationSettingsErrorProvider> settingsProvider) {
    return new LocationHelperFactory(contextProvider, settingsProvider);
  }

  /**
   * Direct construction path when both dependencies are already resolved.
   */
  public static LocationRepository provide(LocationPermissionChecker contextLocation,
      LocationSettingsErrorProvider locationPermissions) {
    return new LocationRepository(contextLocation, locationPermissions);
  }

  @Override
  public LocationRepository get() {
    // Context location comes first, then permissions, matching the LocationRepository constructor.
    return provide(contextProvider.get(), settingsProvider.get());
  }
}
