/*
 * Builds a HubAddressResolver from a ReverseGeocoder, the FlavorConfig and the app language code
 * provider, resolving the three providers on each get and passing them in constructor order to
 * newInstance.
 */
package app.map.di;

import app.di.AppLanguageApiCodeProvider;
import app.geocoding.ReverseGeocoder;
import app.service.di.FlavorConfig;

import com.quavedor.feature.map.HubAddressResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapPresenterModelFactory implements Factory<HubAddressResolver> {
    /**
     * The three providers stay unresolved until get; appLanguageApiCodeProvider is a Provider of
     * an AppLanguageApiCodeProvider, so get unwraps one level and passes the inner object.
     */
    private final Provider<ReverseGeocoder> reverseGeocoderProvider;
    private final Provider<FlavorConfig> flavorConfigProvider;
    private final Provider<AppLanguageApiCodeProvider> appLanguageApiCodeProvider;

    public MapPresenterModelFactory(Provider<ReverseGeocoder> provider,
                                    Provider<FlavorConfig> provider2,
                                    Provider<AppLanguageApiCodeProvider> provider3) {
        this.reverseGeocoderProvider = provider;
        this.flavorConfigProvider = provider2;
        this.appLanguageApiCodeProvider = provider3;
    }

    public static MapPresenterModelFactory create(Provider<ReverseGeocoder> provider,
                                                  Provider<FlavorConfig> provider2,
                                                  Provider<AppLanguageApiCodeProvider> provider3) {
        return new MapPresenterModelFactory(provider, provider2, provider3);
    }

    /**
     * Creates a new HubAddressResolver on every call; nothing is cached here, so any reuse has to
     * come from scoping outside this class.
     */
    public static HubAddressResolver newInstance(ReverseGeocoder reverseGeocoder,
                                                 FlavorConfig flavorConfig,
                                                 AppLanguageApiCodeProvider appLanguageApiCodeProvider) {
        return new HubAddressResolver(reverseGeocoder, flavorConfig, appLanguageApiCodeProvider);
    }

    @Override
    public HubAddressResolver get() {
        return newInstance(reverseGeocoderProvider.get(),
                flavorConfigProvider.get(),
                appLanguageApiCodeProvider.get());
    }
}
