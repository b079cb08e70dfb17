package feature.payments.current;

import account.profile.ProfileRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for CurrentPaymentMethodViewModel that needs only the profile repository.
 */
public final class CurrentPaymentMethodProvider implements Factory<CurrentPaymentMethodViewModel> {
  private final Provider<ProfileRepository> dependencyProvider;

  public CurrentPaymentMethodProvider(Provider<ProfileRepository> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static CurrentPaymentMethodProvider create(Provider<ProfileRepository> repository) {
    return new CurrentPaymentMethodProvider(repository);
  }

  /**
   * Static builder for callers that already hold a repository.
   */
  public static CurrentPaymentMethodViewModel newInstance(ProfileRepository repository) {
    return new CurrentPaymentMethodViewModel(repository);
  }

  @Override
  public CurrentPaymentMethodViewModel get() {
    // The repository is read on every call, so each view model is new.
    return newInstance(dependencyProvider.get());
  }
}
