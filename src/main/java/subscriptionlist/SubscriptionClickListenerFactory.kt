/*
 * Named like the interface, so a call reads like a constructor that takes a lambda; each tapped
 * item goes straight to onClick.
 */
package subscriptionlist

import com.quavedor.data.subscription.model.Subscription

/** A [SubscriptionClickListener] that hands each tapped item to [onClick]. */
fun SubscriptionClickListener(onClick: (SubscriptionItem<*>) -> Unit): SubscriptionClickListener<Subscription> =
    object : SubscriptionClickListener<Subscription> {
        override fun onSubscriptionClick(item: SubscriptionItem<out Subscription>) = onClick(item)
    }
