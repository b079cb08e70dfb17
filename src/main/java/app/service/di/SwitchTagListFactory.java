/*
 * Provides the list of SwitchTag values that FlavorConfigProvider.INSTANCE.getSwitchTags derives
 * from the resolved FlavorConfig.
 */
package app.service.di;

import com.quavedor.common.model.SwitchTag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class SwitchTagListFactory implements Factory<List<SwitchTag>> {
    private final Provider<FlavorConfig> clientProvider;

    public SwitchTagListFactory(Provider<FlavorConfig> provider) {
        this.clientProvider = provider;
    }

    public static SwitchTagListFactory create(Provider<FlavorConfig> provider) {
        return new SwitchTagListFactory(provider);
    }

    public static List<SwitchTag> newInstance(FlavorConfig flavorConfig) {
        // A null list is rejected with a NullPointerException, but an empty list passes through
        // unchanged; the list is returned as given and is not copied here.
        return Preconditions.checkNotNullFromProvides(FlavorConfigProvider.INSTANCE.getSwitchTags(flavorConfig));
    }

    @Override
    public List<SwitchTag> get() {
        return newInstance(clientProvider.get());
    }
}
