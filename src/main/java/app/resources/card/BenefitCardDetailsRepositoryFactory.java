/*
 * Builds BenefitCardDetailsRepository objects from three dependencies: the card service, the
 * profile repository and a BenefitCardViewState. get() resolves all three providers at call time
 * and passes them to newInstance in constructor order. create only wraps the providers, so nothing
 * is resolved until get() is called.
 */
package app.resources.card;

import account.profile.ProfileRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BenefitCardDetailsRepositoryFactory implements Factory<BenefitCardDetailsRepository> {
  private final Provider<BenefitCardService> serviceProvider;

  private final Provider<ProfileRepository> settingsProvider;

  private final Provider<BenefitCardViewState> stateProvider;

  public BenefitCardDetailsRepositoryFactory(Provider<BenefitCardService> serviceProvider,
      Provider<ProfileRepository> settingsProvider, Provider<BenefitCardViewState> stateProvider) {
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public BenefitCardDetailsRepository get() {
    // Every call resolves all three providers again, so the repository receives whatever instances
    // those providers return at that moment; with BenefitCardViewStateFactory behind
    // stateProvider, that would be a fresh view state each time.
    return newInstance(serviceProvider.get(), settingsProvider.get(), stateProvider.get());
  }

  public static BenefitCardDetailsRepositoryFactory create(
      Provider<BenefitCardService> serviceProvider, Provider<ProfileRepository> settingsProvider,
      Provider<BenefitCardViewState> stateProvider) {
    return new BenefitCardDetailsRepositoryFactory(serviceProvider, settingsProvider, stateProvider);
  }

  public static BenefitCardDetailsRepository newInstance(BenefitCardService service,
      ProfileRepository settings, BenefitCardViewState state) {
    return new BenefitCardDetailsRepository(service, settings, state);
  }
}
