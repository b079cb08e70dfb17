/*
 * Pairs a subscription with a lock flag, with value equality over both fields.
 */
package subscriptionlist

import com.quavedor.data.subscription.model.Subscription

class SubscriptionItem<T : Subscription>(val subscription: T, val showAsLocked: Boolean) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true

		// The star projection lets items typed over different subscription classes still compare
		// by their fields.
		if (other !is SubscriptionItem<*>) return false

		return subscription == other.subscription && showAsLocked == other.showAsLocked

	}

	override fun hashCode(): Int {
		// Example: a subscription hashing to 10 gives 310 unlocked and 311 locked.
		return 31 * subscription.hashCode() + if (showAsLocked) 1 else 0
	}

	override fun toString(): String {
		return "SubscriptionItem(subscription=$subscription, showAsLocked=$showAsLocked)"
	}
}
