/*
 * Receives clicks on subscription rows; contravariance in T lets broader listeners fit.
 */
package subscriptionlist

import com.quavedor.data.subscription.model.Subscription

interface SubscriptionClickListener<in T : Subscription> {

	fun onSubscriptionClick(item: SubscriptionItem<out T>)
}
