/*
 * Dagger Factory for SettingsChecker. get reads a Context from the held provider and passes it to
 * provideInstance, which constructs a new SettingsChecker on each call. Nothing is cached here,
 * and the static create is equivalent to calling the constructor.
 */
package app.injection.location;

import android.content.Context;

import com.quavedor.location.gms.SettingsChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GmsClientFactory implements Factory<SettingsChecker> {
    private final Provider<Context> contextProvider;

    public GmsClientFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public SettingsChecker get() {
        return GmsClientFactory.provideInstance(this.contextProvider.get());
    }

    public static GmsClientFactory create(Provider<Context> provider) {
        return new GmsClientFactory(provider);
    }

    public static SettingsChecker provideInstance(Context context) {
        return new SettingsChecker(context);
    }
}
