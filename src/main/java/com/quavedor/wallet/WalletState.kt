/*
 * Loading, ReferAFriend and NoOffers are single objects, so one instance serves each; only
 * CreditPacks carries data, the offers to list.
 */
package com.quavedor.wallet

import com.quavedor.data.offer.OfferListing

/**
 * What the wallet offers besides the balance: credit packs to buy, a refer-a-friend invitation, or
 * nothing; Loading until both are known.
 */
sealed class WalletState {
    data object Loading : WalletState()

    data class CreditPacks(val offers: List<OfferListing>) : WalletState()

    data object ReferAFriend : WalletState()

    data object NoOffers : WalletState()
}
