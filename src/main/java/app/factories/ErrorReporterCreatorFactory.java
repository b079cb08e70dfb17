package app.factories;

import hu.f_2;

import java.util.List;

import zw.a_2;

/**
 * Exposes ErrorReporterFactory through the CompositeSlideDeck.Factory interface.
 */
public final class ErrorReporterCreatorFactory implements CompositeSlideDeck.Factory {

    private final ErrorReporterFactory factory;

    ErrorReporterCreatorFactory(ErrorReporterFactory factory) {
        this.factory = factory;
    }

    /**
     * The provider always supplies this one wrapper instance.
     */
    public static a_2<CompositeSlideDeck.Factory> createProvider(ErrorReporterFactory factory) {
        return f_2.a(new ErrorReporterCreatorFactory(factory));
    }

    @Override
    public CompositeSlideDeck create(List<? extends SlideDeck> slideDecks) {
        return factory.build(slideDecks);
    }
}
