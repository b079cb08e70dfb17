/*
 * Supplies UserReferralStateSource instances to the Dagger graph, each wrapping the
 * ProfileRepository taken from the injected provider. get() defers to the static newInstance, so
 * code that already holds a ProfileRepository can build the same object without a factory.
 */
package app.benefit.di;

import account.profile.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BenefitRepositoryFactory implements Factory<UserReferralStateSource> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public BenefitRepositoryFactory(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public UserReferralStateSource get() {
    // Each call asks the provider again and constructs a new object; nothing is cached here, so
    // any scoping has to come from the provider.
    return newInstance(profileRepositoryProvider.get());
  }

  public static BenefitRepositoryFactory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new BenefitRepositoryFactory(profileRepositoryProvider);
  }

  public static UserReferralStateSource newInstance(ProfileRepository profileRepository) {
    return new UserReferralStateSource(profileRepository);
  }
}
