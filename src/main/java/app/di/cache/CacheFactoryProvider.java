/*
 * Supplies the RxDataStore of Preferences for the cache graph: get() reads the Context from its
 * provider on every call and delegates to the static provide. CacheComponent wraps this factory so
 * that only one store is made per component.
 */
package app.di.cache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import androidx.datastore.rxjava2.RxDataStore;
import androidx.datastore.preferences.core.Preferences;

/**
 * Wraps the preferences from DistanceUnitPreferences for the given context, and passes the result
 * through Preconditions.checkNotNullFromProvides before returning it.
 */
public final class CacheFactoryProvider implements Factory<RxDataStore<Preferences>> {
    private final Provider<Context> contextProvider;

    public CacheFactoryProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CacheFactoryProvider create(Provider<Context> contextProvider) {
        return new CacheFactoryProvider(contextProvider);
    }

    /**
     * This is static so that a store can be built without a factory instance; a null from
     * providePreferences throws NullPointerException instead of being returned.
     */
    public static RxDataStore<Preferences> provide(Context context) {
        return Preconditions.checkNotNullFromProvides(
                DistanceUnitPreferences.INSTANCE.providePreferences(context));
    }

    @Override
    public RxDataStore<Preferences> get() {
        return provide(contextProvider.get());
    }
}
