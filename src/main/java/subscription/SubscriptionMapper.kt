/*
 * Copies only id and title from a Subscription into SubscriptionSimplified.
 */
package subscription

import com.quavedor.data.subscription.model.Subscription

fun Subscription.toSubscriptionSimplified(): SubscriptionSimplified {
  return SubscriptionSimplified(
    this.id,
    this.title
  )
}
