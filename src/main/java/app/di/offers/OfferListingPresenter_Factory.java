/*
 * Builds OffersViewModel instances from two injected dependencies plus two values known only at
 * call time, which is why get() takes arguments and this class does not implement Factory.
 */
package app.di.offers;

import com.quavedor.data.offer.OfferItem;
import com.quavedor.data.offer.OfferListing;

import java.util.List;

import javax.inject.Provider;

public final class OfferListingPresenter_Factory {
  private final Provider<OfferApi> viewProvider;

  private final Provider<BestSystemSelector> repositoryProvider;

  public OfferListingPresenter_Factory(Provider<OfferApi> viewProvider,
      Provider<BestSystemSelector> repositoryProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Resolves both providers on each call, OfferApi first and then BestSystemSelector, and builds a
   * new view model with the given category and offers list.
   */
  public OffersViewModel get(OfferItem.OfferCategory offerCategory, List<OfferListing> offers) {
    return newInstance(viewProvider.get(), repositoryProvider.get(), offerCategory, offers);
  }

  public static OfferListingPresenter_Factory create(Provider<OfferApi> viewProvider,
      Provider<BestSystemSelector> repositoryProvider) {
    return new OfferListingPresenter_Factory(viewProvider, repositoryProvider);
  }

  /**
   * Arguments go to the OffersViewModel constructor in its order: API, selector, category, then
   * offers.
   */
  public static OffersViewModel newInstance(OfferApi view,
      BestSystemSelector repository, OfferItem.OfferCategory offerCategory,
      List<OfferListing> offers) {
    return new OffersViewModel(view, repository, offerCategory, offers);
  }
}
