/*
 * One instance is shared by the repository's connect calls and is their only guard against
 * overlapping links.
 */
package app.resources.card

import com.quavedor.data.configuration.model.BenefitCardType

/**
 * The card type whose link request is under way, null when none is; one per details screen.
 */
class BenefitCardViewState {
    /**
     * Volatile because doFinally may clear it on a different thread from the one where the next
     * connect call reads it.
     */
    @Volatile
    var pendingCardType: BenefitCardType? = null
}
