package app.di.cache;

import dagger.MembersInjector;

/**
 * Writes the repository field directly, so that field must stay accessible from this package.
 */
public final class CacheFieldInjector implements MembersInjector<CacheClient> {

    public static void injectCache(CacheClient instance, DistanceUnitRepository cache) {
        instance.repository = cache;
    }
}
