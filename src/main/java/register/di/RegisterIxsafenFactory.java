/*
 * Provides Dagger with IxsafenApplicantIdController objects. The three providers are kept as
 * fields and read only inside get(), so building the factory has no side effects. newInstance
 * serves callers that already hold the dependencies and must keep its parameter order in step with
 * the controller constructor.
 */
package register.di;

import app.provide.services.RegistrationRepository2;

import app.analytics.Tracker;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new IxsafenApplicantIdController on every get from the applicant api, registration
 * repository and tracker.
 */
public final class RegisterIxsafenFactory implements Factory<IxsafenApplicantIdController> {

    /**
     * Field names do not match their types: this one supplies the IxsafenApplicantApi.
     */
    private final Provider<IxsafenApplicantApi> formProvider;

    /**
     * Supplies RegistrationRepository2 despite its name.
     */
    private final Provider<RegistrationRepository2> contextProvider;

    private final Provider<Tracker> trackerProvider;

    public RegisterIxsafenFactory(
            Provider<IxsafenApplicantApi> formProvider,
            Provider<RegistrationRepository2> contextProvider,
            Provider<Tracker> trackerProvider) {
        this.formProvider = formProvider;
        this.contextProvider = contextProvider;
        this.trackerProvider = trackerProvider;
    }

    public static RegisterIxsafenFactory create(
            Provider<IxsafenApplicantApi> formProvider,
            Provider<RegistrationRepository2> contextProvider,
            Provider<Tracker> trackerProvider) {
        return new RegisterIxsafenFactory(formProvider, contextProvider, trackerProvider);
    }

    /**
     * The order is API, registration repository, tracker.
     */
    public static IxsafenApplicantIdController newInstance(IxsafenApplicantApi formPresenter, RegistrationRepository2 registrationManager, Tracker tracker) {
        return new IxsafenApplicantIdController(formPresenter, registrationManager, tracker);
    }

    /**
     * Providers are queried in constructor-argument order.
     */
    @Override public IxsafenApplicantIdController get() {
        return newInstance(formProvider.get(), contextProvider.get(), trackerProvider.get());
    }
}
