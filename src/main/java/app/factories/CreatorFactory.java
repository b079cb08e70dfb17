/*
 * Adapts ContextFactory to the PrefixesBasedSlideDeckSource.Factory interface, so create() just
 * forwards the prefix list to ContextFactory.build().
 */
package app.factories;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

public final class CreatorFactory implements PrefixesBasedSlideDeckSource.Factory {

    private final ContextFactory factory;

    CreatorFactory(ContextFactory factory) {
        this.factory = factory;
    }

    public static Provider<PrefixesBasedSlideDeckSource.Factory> createProvider(ContextFactory factory) {
        // InstanceFactory wraps this one adapter, so every get() on the returned provider yields
        // the same object.
        return InstanceFactory.create(new CreatorFactory(factory));
    }

    @Override
    public PrefixesBasedSlideDeckSource create(List<String> prefixes) {
        return factory.build(prefixes);
    }
}
