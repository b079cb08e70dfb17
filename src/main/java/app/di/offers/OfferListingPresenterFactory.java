package app.di.offers;

import com.quavedor.data.offer.OfferItem;
import com.quavedor.data.offer.OfferListing;

import hu.f_2;

import java.util.List;

import zw.a_2;

/**
 * Adapts the generated factory to OffersViewModelFactory so callers pass only the runtime
 * arguments.
 */
public final class OfferListingPresenterFactory implements OffersViewModel.OffersViewModelFactory {
  private final OfferListingPresenter_Factory presenterFactory;

  OfferListingPresenterFactory(OfferListingPresenter_Factory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public OffersViewModel create(OfferItem.OfferCategory offerCategory, List<OfferListing> offers) {
    return presenterFactory.get(offerCategory, offers);
  }

  /**
   * Wraps one adapter instance in a provider via f_2.a, so every get() hands back that same
   * factory.
   */
  public static a_2<OffersViewModel.OffersViewModelFactory> create(OfferListingPresenter_Factory presenterFactory) {
    return f_2.a(new OfferListingPresenterFactory(presenterFactory));
  }
}
