/*
 * Models the two outcomes of a completed offer claim: plain success with the offer's title, or
 * top-up success with amount and new balance.
 */
package offer.claim

import com.quavedor.common.model.Money
import com.quavedor.data.offer.contract.OfferContract

sealed class OfferClaimResult {
    abstract val contract: OfferContract

    data class OfferClaimSuccess(override val contract: OfferContract) : OfferClaimResult() {
        val offerTitle: String
            get() = contract.offer.title
    }

    data class TopUpSuccess(override val contract: OfferContract, val topUpAmount: Money, val newBalance: Money): OfferClaimResult()
}
