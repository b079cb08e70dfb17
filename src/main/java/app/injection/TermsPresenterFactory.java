/*
 * Creates a TermsPresenter from a RegistrationController: create stores the controller provider,
 * and get() resolves it and passes it to newInstance, which can also be called directly with a
 * ready controller.
 */
package app.injection;

import dagger.internal.Factory;

import app.provide.services.RegistrationController;

import javax.inject.Provider;

public final class TermsPresenterFactory implements Factory<TermsPresenter> {
    private final Provider<RegistrationController> provider;

    public TermsPresenterFactory(Provider<RegistrationController> provider) {
        this.provider = provider;
    }

    public static TermsPresenterFactory create(Provider<RegistrationController> provider) {
        return new TermsPresenterFactory(provider);
    }

    public static TermsPresenter newInstance(RegistrationController repository) {
        return new TermsPresenter(repository);
    }

    @Override
    public TermsPresenter get() {
        // Nothing is cached, so every get() resolves the controller again and returns a new
        // presenter.
        return newInstance(provider.get());
    }
}
