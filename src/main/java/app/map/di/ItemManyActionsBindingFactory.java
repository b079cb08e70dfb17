package app.map.di;

import dagger.internal.Factory;

/**
 * Stateless singleton factory; its class loads lazily through the holder. Each get() still makes a
 * new ItemManyActionsBinding.
 */
public final class ItemManyActionsBindingFactory implements Factory<ItemManyActionsBinding> {
    public static ItemManyActionsBindingFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ItemManyActionsBinding newInstance() {
        return new ItemManyActionsBinding();
    }

    @Override
    public ItemManyActionsBinding get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final ItemManyActionsBindingFactory INSTANCE = new ItemManyActionsBindingFactory();
    }
}
