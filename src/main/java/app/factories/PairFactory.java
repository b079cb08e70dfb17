package app.factories;

import zw.a_2;

/**
 * Assisted factory for PrefixedSlideDeck. The prefix comes from the caller, and the selector and
 * source factory come from providers on each build.
 */
public final class PairFactory {

    private final a_2<BestSystemForSlideDeckSelector> factoryProvider;

    private final a_2<PrefixesBasedSlideDeckSource.Factory> listenerFactoryProvider;

    public PairFactory(a_2<BestSystemForSlideDeckSelector> factoryProvider, a_2<PrefixesBasedSlideDeckSource.Factory> listenerFactoryProvider) {
        this.factoryProvider = factoryProvider;
        this.listenerFactoryProvider = listenerFactoryProvider;
    }

    public static PairFactory create(a_2<BestSystemForSlideDeckSelector> factoryProvider, a_2<PrefixesBasedSlideDeckSource.Factory> listenerFactoryProvider) {
        return new PairFactory(factoryProvider, listenerFactoryProvider);
    }

    /**
     * Argument order is prefix, selector, then source factory, matching PrefixedSlideDeck's
     * constructor.
     */
    public static PrefixedSlideDeck newInstance(String prefix, BestSystemForSlideDeckSelector slideDeckFactory, PrefixesBasedSlideDeckSource.Factory slideDeckSourceFactory) {
        return new PrefixedSlideDeck(prefix, slideDeckFactory, slideDeckSourceFactory);
    }

    public PrefixedSlideDeck build(String prefix) {
        return newInstance(prefix, factoryProvider.get(), listenerFactoryProvider.get());
    }
}
