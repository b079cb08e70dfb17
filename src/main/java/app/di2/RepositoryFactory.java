/*
 * Supplies a CheckoutAccuracyStore by handing a FlavorConfig and a ConfigurationRepository to
 * AppModule.instance.provideAppConfiguration. Each get() reads both providers, the flavor provider
 * first. A null result from AppModule raises NullPointerException through
 * Preconditions.checkNotNull.
 */
package app.di2;

import app.configuration.CheckoutAccuracyStore;
import app.configuration.ConfigurationRepository;
import app.service.di.FlavorConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<CheckoutAccuracyStore> {
    private final Provider<FlavorConfig> flavorConfigProvider;

    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    public RepositoryFactory(final Provider<FlavorConfig> provider, final Provider<ConfigurationRepository> provider2) {
        super();
        this.flavorConfigProvider = provider;
        this.configurationRepositoryProvider = provider2;
    }

    @Override
    public CheckoutAccuracyStore get() {
        // Both providers are queried on every call and AppModule is asked again each time, because
        // this factory keeps no result.
        return provideRepository(this.flavorConfigProvider.get(), this.configurationRepositoryProvider.get());
    }

    /**
     * Argument order matters: the FlavorConfig provider comes first and the
     * ConfigurationRepository provider second.
     */
    public static RepositoryFactory create(final Provider<FlavorConfig> provider, final Provider<ConfigurationRepository> provider2) {
        return new RepositoryFactory(provider, provider2);
    }

    public static CheckoutAccuracyStore provideRepository(final FlavorConfig flavorConfig, final ConfigurationRepository configurationRepository) {
        return Preconditions.checkNotNull(AppModule.instance.provideAppConfiguration(flavorConfig, configurationRepository));
    }
}
