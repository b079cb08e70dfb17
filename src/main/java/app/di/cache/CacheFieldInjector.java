/*
 * Assigns a repository directly to a DistanceUnitDialog's non-private field.
 */
package app.di.cache;

import dagger.MembersInjector;

public final class CacheFieldInjector {

    public static void injectCache(DistanceUnitDialog instance, DistanceUnitRepository cache) {
        instance.distanceUnitRepository = cache;
    }
}
