package app.di.cache;

import android.content.Context;

import hu.e_2;

import zw.a_2;

/**
 * Wraps the preferences from PreferencesModule for the given context, and passes the result
 * through i_2.f before returning it.
 */
public final class CacheFactoryProvider implements e_2<j4.a_2<h4.d_2>> {
    private final a_2<Context> contextProvider;

    public CacheFactoryProvider(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CacheFactoryProvider create(a_2<Context> contextProvider) {
        return new CacheFactoryProvider(contextProvider);
    }

    public static j4.a_2<h4.d_2> provide(Context context) {
        return hu.i_2.f(
                PreferencesModule.INSTANCE.providePreferences(context));
    }

    /**
     * The context is read from its provider on each call, so caching is left to the caller.
     */
    @Override
    public j4.a_2<h4.d_2> get() {
        return provide(contextProvider.get());
    }
}
