package app.injection;

import dagger.internal.Factory;

import app.provide.services.RegistrationRepository;

import javax.inject.Provider;

/**
 * Factory that builds a TermsPresenter from a repository provider held at construction.
 */
public final class TermsPresenterFactory implements Factory<TermsPresenter> {
    private final Provider<RegistrationRepository> provider;

    public TermsPresenterFactory(Provider<RegistrationRepository> provider) {
        this.provider = provider;
    }

    public static TermsPresenterFactory create(Provider<RegistrationRepository> provider) {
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
