/*
 * Sets a LocationFragment's locationServiceEngineFactory field. injectMembers resolves the factory
 * from its provider each time; the static injectSettings takes an already built factory, as
 * LocationComponent supplies.
 */
package app.location2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LocationSettingsInjector implements MembersInjector<LocationFragment> {
  private final Provider<LocationEngineFactory> settingsProvider;

  public LocationSettingsInjector(Provider<LocationEngineFactory> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<LocationFragment> create(Provider<LocationEngineFactory> settingsProvider) {
    return new LocationSettingsInjector(settingsProvider);
  }

  @Override
  public void injectMembers(LocationFragment instance) {
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectSettings(LocationFragment viewState,
      LocationEngineFactory settings) {
    // Overwrites any earlier value, with no null check.
    viewState.locationServiceEngineFactory = settings;
  }
}
