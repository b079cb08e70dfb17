package app.register.email;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ui.screen.WindowProvider;

public final class SecureProvidesFactory implements Factory<WindowProvider> {
    /**
     * Gets the WindowProvider from the given fragment; Preconditions.f guards the result.
     */
    public static WindowProvider provideSecureService(RegisterEmailPasswordFragment fragment) {
        return Preconditions.f(WindowProviderFactory.INSTANCE.createWindowProvider(fragment));
    }
}
