/*
 * Adapts OfferListingPresenter_Factory to OffersViewModel.OffersViewModelFactory, so callers pass
 * the category and listings at run time while the wrapped factory supplies the OfferApi and
 * BestSystemSelector.
 */
package app.di.offers;

import com.quavedor.data.offer.OfferItem;
import com.quavedor.data.offer.OfferListing;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

public final class OfferListingPresenterFactory implements OffersViewModel.OffersViewModelFactory {
  private final OfferListingPresenter_Factory presenterFactory;

  /**
   * Package-private, so code outside app.di.offers reaches this class only through the static
   * create provider.
   */
  OfferListingPresenterFactory(OfferListingPresenter_Factory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public OffersViewModel create(OfferItem.OfferCategory offerCategory, List<OfferListing> offers) {
    return presenterFactory.get(offerCategory, offers);
  }

  /**
   * Wraps one adapter instance in a provider via InstanceFactory.create, so every get() hands back that same
   * factory.
   */
  public static Provider<OffersViewModel.OffersViewModelFactory> create(OfferListingPresenter_Factory presenterFactory) {
    return InstanceFactory.create(new OfferListingPresenterFactory(presenterFactory));
  }
}
