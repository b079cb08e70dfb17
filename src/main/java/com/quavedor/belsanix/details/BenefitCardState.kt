/*
 * Describes a benefit card as either connected, holding the user's card, or not connected, holding
 * the user's activation state; both expose the card type.
 */
package com.quavedor.belsanix.details

import com.quavedor.data.configuration.model.BenefitCardType
import com.quavedor.data.profile.model.UserBenefitCard
import com.quavedor.data.profile.model.UserProfile

sealed class BenefitCardState {
    abstract val type: BenefitCardType

    /** The card type under the name the details screen reads. */
    val benefitCardType: BenefitCardType get() = type

    data class Connected(
        val connectedBenefitCard: UserBenefitCard
    ) : BenefitCardState() {
        /**
         * Taken from the connected card on each read rather than stored separately.
         */
        override val type: BenefitCardType
            get() = connectedBenefitCard.type
    }

    data class NotConnected(
        override val type: BenefitCardType,
        val userActivationState: UserProfile.ActivationState
    ) : BenefitCardState()
}
