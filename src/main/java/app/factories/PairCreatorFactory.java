/*
 * Implements PrefixedSlideDeck.Factory by forwarding each key prefix to PairFactory.build(), and
 * offers a provider that always returns one such adapter instance.
 */
package app.factories;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PairCreatorFactory implements PrefixedSlideDeck.Factory {

    private final PairFactory factory;

    PairCreatorFactory(PairFactory factory) {
        this.factory = factory;
    }

    public static Provider<PrefixedSlideDeck.Factory> createProvider(PairFactory factory) {
        return InstanceFactory.create(new PairCreatorFactory(factory));
    }

    @Override
    public PrefixedSlideDeck create(String keyPrefix) {
        return factory.build(keyPrefix);
    }
}
