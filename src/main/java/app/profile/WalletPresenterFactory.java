/*
 * Builds a ProfileViewModel for Dagger: get() draws a ProfileRepository from the stored provider
 * and passes it to newInstance, which calls the constructor, so every get() returns a new view
 * model.
 */
package app.profile;

import account.profile.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WalletPresenterFactory implements Factory<ProfileViewModel> {
  private final Provider<ProfileRepository> accountServiceProvider;

  public WalletPresenterFactory(Provider<ProfileRepository> accountServiceProvider) {
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public ProfileViewModel get() {
    return newInstance(accountServiceProvider.get());
  }

  public static WalletPresenterFactory create(
      Provider<ProfileRepository> accountServiceProvider) {
    return new WalletPresenterFactory(accountServiceProvider);
  }

  // Lets a caller that already holds a repository build the view model without a provider.
  public static ProfileViewModel newInstance(ProfileRepository accountService) {
    return new ProfileViewModel(accountService);
  }
}
