package app.map.di;

import dagger.internal.Factory;

/**
 * Stateless singleton factory; its class loads lazily through the holder. Each get() still makes a
 * new FlagRelay (the map-visibility flag).
 */
public final class ItemManyActionsBindingFactory implements Factory<FlagRelay> {
    public static ItemManyActionsBindingFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FlagRelay newInstance() {
        return new FlagRelay();
    }

    @Override
    public FlagRelay get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final ItemManyActionsBindingFactory INSTANCE = new ItemManyActionsBindingFactory();
    }
}
