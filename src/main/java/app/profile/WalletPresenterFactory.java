package app.profile;

import account.profile.ProfileRepository;

import dagger.internal.Factory;

import zw.a_2;

/**
 * Builds a ProfileViewModel from a provider of ProfileRepository.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WalletPresenterFactory implements Factory<ProfileViewModel> {
  private final a_2<ProfileRepository> accountServiceProvider;

  public WalletPresenterFactory(a_2<ProfileRepository> accountServiceProvider) {
    this.accountServiceProvider = accountServiceProvider;
  }

  // Asks the provider for a repository on every call, so each get yields a new view model.
  @Override
  public ProfileViewModel get() {
    return newInstance(accountServiceProvider.get());
  }

  public static WalletPresenterFactory create(
      a_2<ProfileRepository> accountServiceProvider) {
    return new WalletPresenterFactory(accountServiceProvider);
  }

  // Builds the view model directly from a repository, for use without a provider.
  public static ProfileViewModel newInstance(ProfileRepository accountService) {
    return new ProfileViewModel(accountService);
  }
}
