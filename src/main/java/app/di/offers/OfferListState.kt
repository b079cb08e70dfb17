/*
 * An offer list is either still loading or loaded with its offers.
 */
package app.di.offers

import com.quavedor.data.offer.OfferListing

sealed class OfferListState {
    data class Loaded(val offers: List<OfferListing>) : OfferListState()
    data object Loading : OfferListState()
}
