/*
 * Creates PrefixesBasedSlideDeckSource objects from a list of prefixes plus a Context that the
 * provider supplies on each build() call.
 */
package app.factories;

import android.content.Context;

import java.util.List;

import javax.inject.Provider;

public final class ContextFactory {

    private final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    /**
     * Static path for callers that already hold a Context; build() routes through here after
     * resolving one.
     */
    public static PrefixesBasedSlideDeckSource newInstance(List<String> prefixes, Context context) {
        return new PrefixesBasedSlideDeckSource(prefixes, context);
    }

    public PrefixesBasedSlideDeckSource build(List<String> prefixes) {
        return newInstance(prefixes, contextProvider.get());
    }
}
