package app.factories;

import android.content.Context;

import java.util.List;

import zw.a_2;

/**
 * Assisted factory: the caller passes the prefixes, and the Context comes from the provider on
 * each build.
 */
public final class ContextFactory {

    private final a_2<Context> contextProvider;

    public ContextFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(a_2<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static PrefixesBasedSlideDeckSource newInstance(List<String> prefixes, Context context) {
        return new PrefixesBasedSlideDeckSource(prefixes, context);
    }

    /**
     * The Context is looked up per call, not held by this factory.
     */
    public PrefixesBasedSlideDeckSource build(List<String> prefixes) {
        return newInstance(prefixes, contextProvider.get());
    }
}
