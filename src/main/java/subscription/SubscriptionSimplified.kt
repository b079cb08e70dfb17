/*
 * Value holder for a subscription's id and title, compared by value.
 */
package subscription

data class SubscriptionSimplified(val id: String, val title: String)
