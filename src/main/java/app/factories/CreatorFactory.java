package app.factories;

import hu.f_2;

import java.util.List;

import zw.a_2;

/**
 * Adapts ContextFactory to PrefixesBasedSlideDeckSource.Factory so it can be injected as that
 * interface.
 */
public final class CreatorFactory implements PrefixesBasedSlideDeckSource.Factory {

    private final ContextFactory factory;

    CreatorFactory(ContextFactory factory) {
        this.factory = factory;
    }

    /**
     * The wrapped instance is the only object this provider supplies.
     */
    public static a_2<PrefixesBasedSlideDeckSource.Factory> createProvider(ContextFactory factory) {
        return f_2.a(new CreatorFactory(factory));
    }

    @Override
    public PrefixesBasedSlideDeckSource create(List<String> prefixes) {
        return factory.build(prefixes);
    }
}
