/*
 * Supplies the WindowProvider for a RegisterEmailPasswordFragment by resolving the fragment and
 * asking WindowProviderFactory.INSTANCE for one.
 */
package app.register.email;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ui.screen.WindowProvider;

public final class SecureProvidesFactory implements Factory<WindowProvider> {
    private final Provider<RegisterEmailPasswordFragment> fragmentProvider;

    public SecureProvidesFactory(Provider<RegisterEmailPasswordFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public WindowProvider get() {
        // The fragment is fetched from its provider on each call, so every get makes a fresh
        // WindowProvider request.
        return provideSecureService(fragmentProvider.get());
    }

    /**
     * Gets the WindowProvider from the given fragment; Preconditions.checkNotNullFromProvides guards the result.
     */
    public static WindowProvider provideSecureService(RegisterEmailPasswordFragment fragment) {
        return Preconditions.checkNotNullFromProvides(WindowProviderFactory.INSTANCE.createWindowProvider(fragment));
    }
}
