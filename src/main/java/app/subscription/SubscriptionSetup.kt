package app.subscription

import com.quavedor.data.configuration.model.BenefitCardType
import com.quavedor.data.subscription.model.Subscription

/**
 * The subscriptions a benefit card unlocks, with the rider's own active and next ones in place of
 * their catalogue entries, and whether the rider has received the card's campaign.
 */
data class SubscriptionSetup(
    val benefitCardType: BenefitCardType,
    val campaignSubscriptions: List<Subscription>,
    val isCampaignReceived: Boolean,
)
