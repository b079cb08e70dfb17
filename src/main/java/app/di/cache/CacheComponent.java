/*
 * Builds a small dependency graph from one Context. builder() returns a factory whose create
 * checks the context and constructs CacheComponentImpl. That class chains providers from context
 * to an RxDataStore of Preferences to a DistanceUnitRepository. Both the store and the repository
 * are wrapped so that each is made once per component, on first use. The same repository is
 * returned by getDistanceUnitRepository and written into any DistanceUnitDialog passed to inject.
 */
package app.di.cache;

import android.content.Context;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.rxjava2.RxDataStore;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheComponent {
    public static DistanceUnitComponent.Factory builder() {
        return new CacheComponentBuilder();
    }

    private static final class CacheComponentBuilder implements DistanceUnitComponent.Factory {

        @Override
        public DistanceUnitComponent create(Context context) {
            // A null context fails here with NullPointerException rather than later, when a
            // provider first reads it.
            Preconditions.checkNotNull(context);
            return new CacheComponent.CacheComponentImpl(context);
        }
    }

    private static final class CacheComponentImpl extends DistanceUnitComponent {

        private final CacheComponent.CacheComponentImpl self = this;

        private Provider<Context> contextProvider;

        private Provider<RxDataStore<Preferences>> databaseProvider;

        private Provider<DistanceUnitRepository> cacheProvider;

        private CacheComponentImpl(Context contextArg) {
            initialize(contextArg);
        }

        /**
         * Order matters: each provider is built from the one before it, so databaseProvider must
         * exist before cacheProvider wraps it.
         */
        private void initialize(final Context contextArg) {
            this.contextProvider = InstanceFactory.create(contextArg);
            // The DoubleCheck.provider wrapping makes both providers hand out one shared instance per component.
            this.databaseProvider = DoubleCheck.provider(CacheFactoryProvider.create(contextProvider));
            this.cacheProvider = DoubleCheck.provider(CacheProviderFactory.create(databaseProvider));
        }

        /**
         * Injection and getDistanceUnitRepository both read cacheProvider, so a dialog receives
         * the same repository instance the component exposes.
         */
        private DistanceUnitDialog injectInto(DistanceUnitDialog target) {
            CacheFieldInjector.injectCache(target, cacheProvider.get());
            return target;
        }

        @Override
        public DistanceUnitRepository getDistanceUnitRepository() {
            return cacheProvider.get();
        }

        @Override
        public void inject(DistanceUnitDialog dialog) {
            injectInto(dialog);
        }
    }
}
