/*
 * Supplies a VehicleModelIconProvider by passing the provider's Context to
 * AppModule.instance.provideIconLoader, and rejects a null result with NullPointerException. The
 * Context is fetched again on every get(), and create() returns a new factory on each call, so
 * this class caches nothing.
 */
package app.di2;

import android.content.Context;

import app.map.vehiclefilter.VehicleModelIconProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VehicleModelIconProviderFactory implements Factory<VehicleModelIconProvider> {
    private final Provider<Context> contextProvider;

    public VehicleModelIconProviderFactory(final Provider<Context> provider) {
        super();
        this.contextProvider = provider;
    }

    @Override
    public VehicleModelIconProvider get() {
        return provideVehicleModelIconProvider(this.contextProvider.get());
    }

    public static VehicleModelIconProviderFactory create(final Provider<Context> provider) {
        return new VehicleModelIconProviderFactory(provider);
    }

    public static VehicleModelIconProvider provideVehicleModelIconProvider(final Context context) {
        return Preconditions.checkNotNull(AppModule.instance.provideIconLoader(context));
    }
}
