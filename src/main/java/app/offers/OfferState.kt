/*
 * Screen states the view model reduces fetch results to: a loading placeholder, active or upcoming
 * contracts with their count, or no such contracts.
 */
package app.offers

import com.quavedor.data.offer.contract.OfferContract

sealed class OfferState {
    data object Loading : OfferState()
    data class Active(
        val count: Int,
        val contracts: List<OfferContract>,
    ) : OfferState()
    data class Future(
        val count: Int,
        val contracts: List<OfferContract>,
    ) : OfferState()
    data object NonActive : OfferState()
}
