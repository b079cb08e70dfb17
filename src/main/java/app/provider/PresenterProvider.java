package app.provider;

import hu.e_2;

/**
 * Builds a new Presenter on each get(), asking the wrapped provider for a Session every time.
 */
public final class PresenterProvider implements e_2<Presenter> {
    private final zw.a_2<Session> sessionProvider;

    public PresenterProvider(zw.a_2<Session> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public static PresenterProvider create(zw.a_2<Session> sessionProvider) {
        return new PresenterProvider(sessionProvider);
    }

    public static Presenter newPresenter(Session session) {
        return new Presenter(session);
    }

    @Override
    public Presenter get() {
        // Whether presenters share a Session depends only on what sessionProvider.get() returns.
        return newPresenter(sessionProvider.get());
    }
}
