/*
 * Builds a Presenter from a Session supplied by an injected Provider, creating a new Presenter on
 * each get().
 */
package app.provider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterProvider implements Factory<Presenter> {
    private final Provider<Session> sessionProvider;

    public PresenterProvider(Provider<Session> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public static PresenterProvider create(Provider<Session> sessionProvider) {
        return new PresenterProvider(sessionProvider);
    }

    public static Presenter newPresenter(Session session) {
        return new Presenter(session);
    }

    @Override
    public Presenter get() {
        // sessionProvider.get() is called anew for every Presenter, so presenters share a Session
        // only if that provider returns the same one.
        return newPresenter(sessionProvider.get());
    }
}
