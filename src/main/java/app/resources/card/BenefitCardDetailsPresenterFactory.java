/*
 * Supplies BenefitCardConnectViewModel instances to Dagger, each built around a
 * BenefitCardDetailsRepository fetched from repositoryProvider at the moment get() runs. create
 * builds the factory from the provider, and newInstance builds the view model from a repository
 * the caller already holds.
 */
package app.resources.card;

import com.quavedor.belsanix.details.BenefitCardConnectViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BenefitCardDetailsPresenterFactory implements Factory<BenefitCardConnectViewModel> {
  private final Provider<BenefitCardDetailsRepository> repositoryProvider;

  public BenefitCardDetailsPresenterFactory(
      Provider<BenefitCardDetailsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BenefitCardConnectViewModel get() {
    // A new view model is built on every call; whether the repository is shared between them
    // depends on how its provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static BenefitCardDetailsPresenterFactory create(
      Provider<BenefitCardDetailsRepository> repositoryProvider) {
    return new BenefitCardDetailsPresenterFactory(repositoryProvider);
  }

  public static BenefitCardConnectViewModel newInstance(BenefitCardDetailsRepository repository) {
    return new BenefitCardConnectViewModel(repository);
  }
}
