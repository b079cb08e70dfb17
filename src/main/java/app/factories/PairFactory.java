/*
 * Builds PrefixedSlideDeck objects from a prefix string plus a BestSystemForSlideDeckSelector and
 * a PrefixesBasedSlideDeckSource.Factory, both fetched from providers. PairCreatorFactory calls
 * build() for each prefix it is given.
 */
package app.factories;

import javax.inject.Provider;

public final class PairFactory {

    private final Provider<BestSystemForSlideDeckSelector> factoryProvider;

    /**
     * Supplies the PrefixesBasedSlideDeckSource.Factory handed to each new PrefixedSlideDeck as
     * its third argument.
     */
    private final Provider<PrefixesBasedSlideDeckSource.Factory> listenerFactoryProvider;

    public PairFactory(Provider<BestSystemForSlideDeckSelector> factoryProvider, Provider<PrefixesBasedSlideDeckSource.Factory> listenerFactoryProvider) {
        this.factoryProvider = factoryProvider;
        this.listenerFactoryProvider = listenerFactoryProvider;
    }

    public static PairFactory create(Provider<BestSystemForSlideDeckSelector> factoryProvider, Provider<PrefixesBasedSlideDeckSource.Factory> listenerFactoryProvider) {
        return new PairFactory(factoryProvider, listenerFactoryProvider);
    }

    public static PrefixedSlideDeck newInstance(String prefix, BestSystemForSlideDeckSelector slideDeckFactory, PrefixesBasedSlideDeckSource.Factory slideDeckSourceFactory) {
        return new PrefixedSlideDeck(prefix, slideDeckFactory, slideDeckSourceFactory);
    }

    public PrefixedSlideDeck build(String prefix) {
        // Both providers are queried on each call, so every deck gets whatever instances they
        // return at that moment.
        return newInstance(prefix, factoryProvider.get(), listenerFactoryProvider.get());
    }
}
