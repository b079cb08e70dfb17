/*
 * Supplies a BestSystemSelector, built from a RentalSystemRepository and a ProfileRepository,
 * which is the second dependency OfferListingPresenter_Factory asks for.
 */
package app.di.offers;

import app.di.booking.RentalSystemRepository;

import account.profile.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferRepository_Factory implements Factory<BestSystemSelector> {
  private final Provider<RentalSystemRepository> apiProvider;

  private final Provider<ProfileRepository> pricingProvider;

  public OfferRepository_Factory(Provider<RentalSystemRepository> apiProvider,
      Provider<ProfileRepository> pricingProvider) {
    this.apiProvider = apiProvider;
    this.pricingProvider = pricingProvider;
  }

  @Override
  public BestSystemSelector get() {
    // Each call resolves both providers, the rental system repository first and the profile
    // repository second, and constructs a new selector; nothing is cached here.
    return newInstance(apiProvider.get(), pricingProvider.get());
  }

  public static OfferRepository_Factory create(Provider<RentalSystemRepository> apiProvider,
      Provider<ProfileRepository> pricingProvider) {
    return new OfferRepository_Factory(apiProvider, pricingProvider);
  }

  public static BestSystemSelector newInstance(RentalSystemRepository api,
      ProfileRepository pricingRepository) {
    return new BestSystemSelector(api, pricingRepository);
  }
}
