/*
 * Builds CompositeSlideDeck objects that combine a caller-given list of slide decks with an
 * ErrorTracker pulled from the provider. Instances come from create(); the static newInstance() is
 * the direct constructor path.
 */
package app.factories;

import com.quavedor.common.error.ErrorTracker;

import java.util.List;

import javax.inject.Provider;

public final class ErrorReporterFactory {

    private final Provider<ErrorTracker> errorTrackerProvider;

    public ErrorReporterFactory(Provider<ErrorTracker> errorTrackerProvider) {
        this.errorTrackerProvider = errorTrackerProvider;
    }

    public static ErrorReporterFactory create(Provider<ErrorTracker> errorTrackerProvider) {
        return new ErrorReporterFactory(errorTrackerProvider);
    }

    public static CompositeSlideDeck newInstance(List<? extends SlideDeck> slideDecks, ErrorTracker errorTracker) {
        return new CompositeSlideDeck(slideDecks, errorTracker);
    }

    public CompositeSlideDeck build(List<? extends SlideDeck> slideDecks) {
        // The tracker is requested from the provider on every call, not once at construction.
        return newInstance(slideDecks, errorTrackerProvider.get());
    }
}
