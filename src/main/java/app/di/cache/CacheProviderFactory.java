/*
 * Builds a DistanceUnitRepository from the preferences store: get() pulls the store from its
 * provider and passes it to provide.
 */
package app.di.cache;

import dagger.internal.Factory;

import javax.inject.Provider;
import androidx.datastore.rxjava2.RxDataStore;
import androidx.datastore.preferences.core.Preferences;

public final class CacheProviderFactory implements Factory<DistanceUnitRepository> {
    private final Provider<RxDataStore<Preferences>> providerField;

    public CacheProviderFactory(Provider<RxDataStore<Preferences>> providerField) {
        this.providerField = providerField;
    }

    public static CacheProviderFactory create(
            Provider<RxDataStore<Preferences>> providerField) {
        return new CacheProviderFactory(providerField);
    }

    /**
     * Each call constructs a fresh repository; sharing comes only from the DoubleCheck wrapper
     * that CacheComponent puts around this factory.
     */
    public static DistanceUnitRepository provide(RxDataStore<Preferences> dbProvider) {
        return new DistanceUnitRepository(dbProvider);
    }

    @Override
    public DistanceUnitRepository get() {
        return provide(providerField.get());
    }
}
