/*
 * Builds an EmailPasswordPresenter, the type SecureFragmentMembersInjector injects lazily, from a
 * single RegistrationController provider.
 */
package app.register.email;

import app.provide.services.RegistrationController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureScreenManagerFactory implements Factory<EmailPasswordPresenter> {
    private final Provider<RegistrationController> managerProvider;

    public SecureScreenManagerFactory(Provider<RegistrationController> provider) {
        this.managerProvider = provider;
    }

    public static SecureScreenManagerFactory create(Provider<RegistrationController> provider) {
        return new SecureScreenManagerFactory(provider);
    }

    /**
     * Returns a new presenter on each call; the parameter named registrationRepository holds a
     * RegistrationController.
     */
    public static EmailPasswordPresenter newInstance(RegistrationController registrationRepository) {
        return new EmailPasswordPresenter(registrationRepository);
    }

    @Override
    public EmailPasswordPresenter get() {
        // Resolves the controller afresh each time.
        return newInstance(managerProvider.get());
    }
}
