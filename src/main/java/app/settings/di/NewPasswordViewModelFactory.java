/*
 * Supplies NewPasswordViewModel instances, each built on the PasswordService taken from the
 * injected provider. get() defers to the static newInstance, which also builds a view model
 * directly from a service already in hand.
 */
package app.settings.di;

import app.password.PasswordService;

import com.quavedor.feature.settings.editprofile.password.newpass.NewPasswordViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewPasswordViewModelFactory implements Factory<NewPasswordViewModel> {
  private final Provider<PasswordService> repositoryProvider;

  public NewPasswordViewModelFactory(Provider<PasswordService> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewPasswordViewModel get() {
    // Each call builds a new view model; nothing is cached here, so reuse has to come from the
    // caller or the provider.
    return newInstance(repositoryProvider.get());
  }

  public static NewPasswordViewModelFactory create(Provider<PasswordService> repositoryProvider) {
    return new NewPasswordViewModelFactory(repositoryProvider);
  }

  public static NewPasswordViewModel newInstance(PasswordService passwordService) {
    return new NewPasswordViewModel(passwordService);
  }
}
