package app.location2;

import app.injection.location.LocationEngineFactory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to LocationSettingsStateModule. A null result throws rather than being injected.
 */
public final class LocationSettingsFactory implements Factory<LocationSettingsState> {
  public static LocationSettingsState provide(LocationEngineFactory2 locationEngineFactory) {
    return Preconditions.checkNotNullFromProvides(LocationSettingsStateModule.instance.provideLocationSettingsState(locationEngineFactory));
  }
}
