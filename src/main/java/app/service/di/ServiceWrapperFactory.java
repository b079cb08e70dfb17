/*
 * Derives a ZoneFeatureConfig from the resolved FlavorConfig via
 * FlavorConfigProvider.INSTANCE.getAppConfig, resolving the config provider on each get.
 */
package app.service.di;

import app.zones.ZoneFeatureConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceWrapperFactory implements Factory<ZoneFeatureConfig> {
    private final Provider<FlavorConfig> clientProvider;

    public ServiceWrapperFactory(Provider<FlavorConfig> provider) {
        this.clientProvider = provider;
    }

    public static ServiceWrapperFactory create(Provider<FlavorConfig> provider) {
        return new ServiceWrapperFactory(provider);
    }

    public static ZoneFeatureConfig newInstance(FlavorConfig flavorConfig) {
        // checkNotNullFromProvides turns a null from getAppConfig into a NullPointerException at
        // provision time, so consumers of ZoneFeatureConfig receive a non-null value.
        return Preconditions.checkNotNullFromProvides(FlavorConfigProvider.INSTANCE.getAppConfig(flavorConfig));
    }

    @Override
    public ZoneFeatureConfig get() {
        return newInstance(clientProvider.get());
    }
}
