/*
 * Supplies Dagger with AccountWarningViewModel objects. Three providers are stored at
 * construction, and each get() asks each of them for an instance and passes the results to the
 * view model constructor in a fixed order. A new view model comes back on every call.
 */
package app.accountwarning;

import app.activity.ActivityController;

import account.profile.ProfileRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentSessionFactory implements Factory<AccountWarningViewModel> {

    private final Provider<ProfileRepository> paymentsProvider;

    /**
     * Despite its name, this provider supplies the AccountInfoUiErrorFactory, the second
     * constructor argument.
     */
    private final Provider<AccountInfoUiErrorFactory> userProvider;

    private final Provider<ActivityController> settingsProvider;

    public PaymentSessionFactory(
            Provider<ProfileRepository> paymentsProvider,
            Provider<AccountInfoUiErrorFactory> userProvider,
            Provider<ActivityController> settingsProvider) {
        this.paymentsProvider = paymentsProvider;
        this.userProvider = userProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PaymentSessionFactory create(
            Provider<ProfileRepository> paymentsProvider,
            Provider<AccountInfoUiErrorFactory> userProvider,
            Provider<ActivityController> settingsProvider) {
        return new PaymentSessionFactory(paymentsProvider, userProvider, settingsProvider);
    }

    /**
     * Direct construction for callers that already hold the three dependencies; the order is
     * repository, error factory, activity controller.
     */
    public static AccountWarningViewModel newInstance(ProfileRepository paymentsManager, AccountInfoUiErrorFactory userService, ActivityController settingsManager) {
        return new AccountWarningViewModel(paymentsManager, userService, settingsManager);
    }

    /**
     * Each call makes a new view model; nothing is cached here.
     */
    @Override public AccountWarningViewModel get() {
        return newInstance(
                paymentsProvider.get(), userProvider.get(), settingsProvider.get());
    }
}
