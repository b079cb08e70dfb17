package app.di.cache;

import eu.b_2;

/**
 * Writes the repository field directly, so that field must stay accessible from this package.
 */
public final class CacheFieldInjector implements b_2<CacheClient> {

    public static void injectCache(CacheClient instance, DistanceUnitRepository cache) {
        instance.repository = cache;
    }
}
