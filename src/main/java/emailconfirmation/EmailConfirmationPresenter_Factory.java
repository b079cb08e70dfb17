package emailconfirmation;

import account.profile.EmailConfirmationApi;
import account.profile.ProfileRepository;

import com.quavedor.feature.emailconfirmation.EmailConfirmationViewModel;

import hu.e_2;

import zw.a_2;

/**
 * Builds an EmailConfirmationViewModel; each get() asks both providers again, so scoping depends
 * on them.
 */
public final class EmailConfirmationPresenter_Factory implements e_2<EmailConfirmationViewModel> {
    private final a_2<EmailConfirmationApi> modelProvider;

    private final a_2<ProfileRepository> repositoryProvider;

    public EmailConfirmationPresenter_Factory(a_2<EmailConfirmationApi> modelProvider,
            a_2<ProfileRepository> repositoryProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public EmailConfirmationViewModel get() {
        return newInstance(modelProvider.get(), repositoryProvider.get());
    }

    public static EmailConfirmationPresenter_Factory create(
            a_2<EmailConfirmationApi> modelProvider,
            a_2<ProfileRepository> repositoryProvider) {
        return new EmailConfirmationPresenter_Factory(modelProvider, repositoryProvider);
    }

    /**
     * Arguments are passed through unchanged in this order: API first, then repository.
     */
    public static EmailConfirmationViewModel newInstance(EmailConfirmationApi model,
            ProfileRepository repository) {
        return new EmailConfirmationViewModel(model, repository);
    }
}
