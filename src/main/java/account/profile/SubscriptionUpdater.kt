/*
 * Store update that sets a present profile's available subscription ids and its current and next
 * subscriptions in one copy.
 */
package account.profile

import app.extensions.Optional
import app.extensions.optionalOf
import com.quavedor.data.profile.model.UserProfile
import com.quavedor.data.subscription.model.Subscription

class SubscriptionUpdater(
    private val availableSubscriptionIds: Set<String>,
    private val currentSubscription: Subscription.Current,
    private val nextSubscription: Subscription.Next?
) : (Optional<UserProfile>) -> Optional<UserProfile> {
    /**
     * A null nextSubscription is written as null, clearing any stored one. The id set replaces the
     * old set rather than adding to it.
     */
    override fun invoke(p1: Optional<UserProfile>) = optionalOf(
        p1.getOrNull()?.copy(
            availableSubscriptionIds = availableSubscriptionIds,
            currentSubscription = currentSubscription,
            nextSubscription = nextSubscription
        )
    )
}
