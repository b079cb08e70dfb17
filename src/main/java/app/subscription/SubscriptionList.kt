/*
 * Finds a subscription by id in a list, and checks whether an id is among a state's eligible
 * subscription ids.
 */
package app.subscription

import com.quavedor.data.subscription.model.Subscription

fun List<Subscription>.findSubscriptionById(subscriptionId: String): Subscription? {
    return firstOrNull { it.id == subscriptionId }
}

fun SubscriptionState.containsSubscription(subscriptionId: String): Boolean {
    return eligibleSubscriptions.contains(subscriptionId)
}
