package app.factories;

import hu.f_2;

import zw.a_2;

/**
 * Exposes PairFactory as PrefixedSlideDeck.Factory, passing the key prefix through unchanged.
 */
public final class PairCreatorFactory implements PrefixedSlideDeck.Factory {

    private final PairFactory factory;

    PairCreatorFactory(PairFactory factory) {
        this.factory = factory;
    }

    /**
     * The provider always supplies this one wrapper instance.
     */
    public static a_2<PrefixedSlideDeck.Factory> createProvider(PairFactory factory) {
        return f_2.a(new PairCreatorFactory(factory));
    }

    @Override
    public PrefixedSlideDeck create(String keyPrefix) {
        return factory.build(keyPrefix);
    }
}
