/*
 * Exposes ErrorReporterFactory as a CompositeSlideDeck.Factory: create() passes the list of slide
 * decks straight to build(), which pairs them with an ErrorTracker.
 */
package app.factories;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

public final class ErrorReporterCreatorFactory implements CompositeSlideDeck.Factory {

    private final ErrorReporterFactory factory;

    ErrorReporterCreatorFactory(ErrorReporterFactory factory) {
        this.factory = factory;
    }

    public static Provider<CompositeSlideDeck.Factory> createProvider(ErrorReporterFactory factory) {
        // The provider always returns this single wrapper instance.
        return InstanceFactory.create(new ErrorReporterCreatorFactory(factory));
    }

    @Override
    public CompositeSlideDeck create(List<? extends SlideDeck> slideDecks) {
        return factory.build(slideDecks);
    }
}
