/*
 * Supplies an EmailConfirmationViewModel to Dagger, built from an EmailConfirmationApi and a
 * ProfileRepository, with both taken from providers on every get().
 */
package emailconfirmation;

import account.profile.EmailConfirmationApi;
import account.profile.ProfileRepository;

import com.quavedor.feature.emailconfirmation.EmailConfirmationViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailConfirmationPresenter_Factory implements Factory<EmailConfirmationViewModel> {
    private final Provider<EmailConfirmationApi> modelProvider;

    private final Provider<ProfileRepository> repositoryProvider;

    public EmailConfirmationPresenter_Factory(Provider<EmailConfirmationApi> modelProvider,
            Provider<ProfileRepository> repositoryProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public EmailConfirmationViewModel get() {
        // This factory keeps no instance, so each call returns a new view model.
        return newInstance(modelProvider.get(), repositoryProvider.get());
    }

    public static EmailConfirmationPresenter_Factory create(
            Provider<EmailConfirmationApi> modelProvider,
            Provider<ProfileRepository> repositoryProvider) {
        return new EmailConfirmationPresenter_Factory(modelProvider, repositoryProvider);
    }

    /**
     * Static entry point for callers that already hold both dependencies; the API comes first and
     * the repository second, matching the constructor.
     */
    public static EmailConfirmationViewModel newInstance(EmailConfirmationApi model,
            ProfileRepository repository) {
        return new EmailConfirmationViewModel(model, repository);
    }
}
