package app.di.offers;

import app.di.booking.RentalSystemRepository;

import account.profile.ProfileRepository;

import hu.e_2;

import zw.a_2;

/**
 * Builds a BestSystemSelector from a rental system repository and a profile repository.
 */
public final class OfferRepository_Factory implements e_2<BestSystemSelector> {
  private final a_2<RentalSystemRepository> apiProvider;

  private final a_2<ProfileRepository> pricingProvider;

  public OfferRepository_Factory(a_2<RentalSystemRepository> apiProvider,
      a_2<ProfileRepository> pricingProvider) {
    this.apiProvider = apiProvider;
    this.pricingProvider = pricingProvider;
  }

  @Override
  public BestSystemSelector get() {
    return newInstance(apiProvider.get(), pricingProvider.get());
  }

  public static OfferRepository_Factory create(a_2<RentalSystemRepository> apiProvider,
      a_2<ProfileRepository> pricingProvider) {
    return new OfferRepository_Factory(apiProvider, pricingProvider);
  }

  /**
   * The rental system repository goes first and the profile repository second, matching the
   * constructor.
   */
  public static BestSystemSelector newInstance(RentalSystemRepository api,
      ProfileRepository pricingRepository) {
    return new BestSystemSelector(api, pricingRepository);
  }
}
