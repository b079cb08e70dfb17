/*
 * Derives the MapboxSetup from the current FlavorConfig by passing the resolved config to
 * FlavorConfigProvider.INSTANCE.getMapboxSetup.
 */
package app.service.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapboxSetupFactory implements Factory<MapboxSetup> {
    private final Provider<FlavorConfig> clientProvider;

    public MapboxSetupFactory(Provider<FlavorConfig> provider) {
        this.clientProvider = provider;
    }

    public static MapboxSetupFactory create(Provider<FlavorConfig> provider) {
        return new MapboxSetupFactory(provider);
    }

    public static MapboxSetup newInstance(FlavorConfig flavorConfig) {
        // A null result from getMapboxSetup fails here with a NullPointerException instead of
        // reaching the code that consumes MapboxSetup.
        return Preconditions.checkNotNullFromProvides(FlavorConfigProvider.INSTANCE.getMapboxSetup(flavorConfig));
    }

    @Override
    public MapboxSetup get() {
        return newInstance(clientProvider.get());
    }
}
