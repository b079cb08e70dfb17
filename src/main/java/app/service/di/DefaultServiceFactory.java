/*
 * Supplies the FlavorConfig from FlavorConfigProvider.INSTANCE through a singleton factory held in
 * a lazily loaded holder class.
 */
package app.service.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultServiceFactory implements Factory<FlavorConfig> {
    public static DefaultServiceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FlavorConfig newInstance() {
        // checkNotNullFromProvides throws a NullPointerException if getFlavorConfig returns null,
        // so dependents never receive a null config.
        return Preconditions.checkNotNullFromProvides(FlavorConfigProvider.INSTANCE.getFlavorConfig());
    }

    @Override
    public FlavorConfig get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final DefaultServiceFactory INSTANCE = new DefaultServiceFactory();
    }
}
