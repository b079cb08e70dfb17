/*
 * Hands out one shared factory instance through a lazily initialised holder class, while get and
 * newInstance build a new MapPresenterState on each call.
 */
package app.map.di;

import dagger.internal.Factory;

public final class MapPresenterStateFactory implements Factory<MapPresenterState> {
    public static MapPresenterStateFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MapPresenterState newInstance() {
        return new MapPresenterState();
    }

    @Override
    public MapPresenterState get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final MapPresenterStateFactory INSTANCE = new MapPresenterStateFactory();
    }
}
