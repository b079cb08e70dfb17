package app.injection;

import hu.e_2;

import app.provide.services.RegistrationRepository;

import zw.a_2;

/**
 * Factory that builds a TermsPresenter from a repository provider held at construction.
 */
public final class TermsPresenterFactory implements e_2<TermsPresenter> {
    private final a_2<RegistrationRepository> provider;

    public TermsPresenterFactory(a_2<RegistrationRepository> provider) {
        this.provider = provider;
    }

    public static TermsPresenterFactory create(a_2<RegistrationRepository> provider) {
        return new TermsPresenterFactory(provider);
    }

    /**
     * Builds a presenter from an already resolved repository, bypassing the provider.
     */
    public static TermsPresenter newInstance(RegistrationRepository repository) {
        return new TermsPresenter(repository);
    }

    @Override
    public TermsPresenter get() {
        // Resolves the repository afresh on every call, so each get() returns a new presenter.
        return newInstance(provider.get());
    }
}
