/*
 * Adapts a LocationEngineFactory2 into the app.location2 LocationEngineFactory that
 * LocationFragment receives. get() resolves the source factory from its provider and passes it to
 * the static provide; LocationComponent calls provide directly at each fragment injection, without
 * creating an instance of this class.
 */
package app.location2;

import app.injection.location.LocationEngineFactory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Delegates to LocationEngineAdapterFactory. A null result throws rather than being injected.
 */
public final class LocationSettingsFactory implements Factory<LocationEngineFactory> {
  private final Provider<LocationEngineFactory2> locationEngineFactoryProvider;

  public LocationSettingsFactory(Provider<LocationEngineFactory2> locationEngineFactoryProvider) {
    this.locationEngineFactoryProvider = locationEngineFactoryProvider;
  }

  public static LocationSettingsFactory create(Provider<LocationEngineFactory2> locationEngineFactoryProvider) {
    return new LocationSettingsFactory(locationEngineFactoryProvider);
  }

  @Override
  public LocationEngineFactory get() {
    return provide(locationEngineFactoryProvider.get());
  }

  public static LocationEngineFactory provide(LocationEngineFactory2 locationEngineFactory) {
    return Preconditions.checkNotNullFromProvides(LocationEngineAdapterFactory.INSTANCE.create(locationEngineFactory));
  }
}
