/*
 * Outcome of a subscription change: the current subscription, an optional next one, and the
 * available subscription IDs.
 */
package com.quavedor.subscription.details

import androidx.annotation.Keep
import com.quavedor.data.subscription.model.Subscription

@Keep
data class SubscriptionChangeResult(
    val currentSubscription: Subscription.Current,
    val nextSubscription: Subscription.Next?,
    val availableSubscriptionIds: Set<String>
)
