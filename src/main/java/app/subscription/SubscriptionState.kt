/*
 * A plain value holder. The two aliases below always read the same active subscription, so a copy
 * with a new active value changes all three.
 */
package app.subscription

import com.quavedor.data.profile.model.UserBenefitCard
import com.quavedor.data.subscription.model.Subscription

/**
 * The rider's subscriptions from the profile: the active one, the one that follows it, the ids the
 * rider may subscribe to and the benefit cards whose campaigns the rider received.
 */
data class SubscriptionState(
    val active: Subscription.Current,
    val next: Subscription.Next?,
    val eligibleSubscriptions: Set<String>,
    val belsaNix: Set<UserBenefitCard>?,
) {
    /** The active subscription, under the names the main screen and the payment options read. */
    val current: Subscription.Current get() = active
    val subscription: Subscription.Current get() = active
}
