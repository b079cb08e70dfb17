/*
 * Builds a PaymentMethodViewModel from a ProfileRepository, which is read from its provider on
 * each get. create and newInstance mirror the constructor and the construction step.
 */
package feature.payments.current;

import account.profile.ProfileRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for PaymentMethodViewModel that needs only the profile repository.
 */
public final class CurrentPaymentMethodProvider implements Factory<PaymentMethodViewModel> {
  private final Provider<ProfileRepository> dependencyProvider;

  public CurrentPaymentMethodProvider(Provider<ProfileRepository> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static CurrentPaymentMethodProvider create(Provider<ProfileRepository> repository) {
    return new CurrentPaymentMethodProvider(repository);
  }

  public static PaymentMethodViewModel newInstance(ProfileRepository repository) {
    return new PaymentMethodViewModel(repository);
  }

  @Override
  public PaymentMethodViewModel get() {
    // A fresh view model is constructed on each call, so holding on to one instance is up to the
    // caller.
    return newInstance(dependencyProvider.get());
  }
}
