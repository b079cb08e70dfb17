/*
 * Derives a MenuItemHandler from the resolved FlavorConfig through
 * FlavorConfigProvider.INSTANCE.getMenuHandler.
 */
package app.service.di;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuItemHandlerFactory implements Factory<MenuItemHandler> {
    private final Provider<FlavorConfig> clientProvider;

    public MenuItemHandlerFactory(Provider<FlavorConfig> provider) {
        this.clientProvider = provider;
    }

    public static MenuItemHandlerFactory create(Provider<FlavorConfig> provider) {
        return new MenuItemHandlerFactory(provider);
    }

    public static MenuItemHandler newInstance(FlavorConfig flavorConfig) {
        // Unlike the sibling FlavorConfig factories, this result is not passed through
        // checkNotNullFromProvides, so whatever getMenuHandler returns, null included, goes to the
        // caller.
        return FlavorConfigProvider.INSTANCE.getMenuHandler(flavorConfig);
    }

    @Override
    public MenuItemHandler get() {
        return newInstance(clientProvider.get());
    }
}
