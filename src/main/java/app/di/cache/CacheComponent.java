package app.di.cache;

import android.content.Context;

public final class CacheComponent {
    /**
     * Each call returns a fresh builder, and each create yields a separate component with its own
     * cached providers.
     */
    public static CacheComponentBase.Builder builder() {
        return new CacheComponentBuilder();
    }

    private static final class CacheComponentBuilder implements CacheComponentBase.Builder {

        @Override
        public CacheComponentBase create(Context context) {
            // Runs before the component is built, so the context check happens at creation time.
            hu.i_2.b(context);
            return new CacheComponent.CacheComponentImpl(context);
        }
    }

    private static final class CacheComponentImpl extends CacheComponentBase {

        private final CacheComponent.CacheComponentImpl self = this;

        private zw.a_2<Context> contextProvider;

        private zw.a_2<j4.a_2<h4.d_2>> databaseProvider;

        private zw.a_2<DistanceUnitRepository> cacheProvider;

        private CacheComponentImpl(Context contextArg) {
            initialize(contextArg);
        }

        /**
         * The order matters: the database provider wraps the context provider, and the repository
         * provider wraps the database provider.
         */
        private void initialize(final Context contextArg) {
            this.contextProvider = hu.f_2.a(contextArg);
            // The d_2.b wrapping makes both providers hand out one shared instance per component.
            this.databaseProvider = hu.d_2.b(CacheFactoryProvider.create(contextProvider));
            this.cacheProvider = hu.d_2.b(CacheProviderFactory.create(databaseProvider));
        }

        private CacheClient injectInto(CacheClient target) {
            CacheFieldInjector.injectCache(target, cacheProvider.get());
            return target;
        }

        @Override
        public DistanceUnitRepository distanceUnitRepository() {
            // The same repository instance is returned here and injected into clients, through the
            // cached provider.
            return cacheProvider.get();
        }

        @Override
        public void inject(CacheClient client) {
            injectInto(client);
        }
    }
}
