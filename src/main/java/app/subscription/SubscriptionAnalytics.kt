/*
 * Reports subscription spending and cancellation events to an AnalyticsSink. The begin and done
 * spending events share one description format and a single breakdown item built from the
 * subscription. Cancel events send the id and title as key-value pairs, using Kotlin's to imported
 * as pairWith.
 */
package app.subscription

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsSink
import app.analytics.BreakdownItem
import com.quavedor.common.model.Money
import com.quavedor.data.subscription.model.Subscription
import kotlin.to as pairWith

fun AnalyticsSink.addSubscriptionItem(subscription: Subscription) {
    trackEvent(
        AnalyticsEvent.ParameterizedEvent.SpendingEvent.SpendingBegin(
            description = "subscriptions:${subscription.title}",
            value = subscription.price ?: Money.zero(),
            breakdownItems = listOf(subscription.toAnalyticsItem()),
        ),
    )
}

/**
 * Unlike the begin event, the done event also passes the subscription id as the transaction id.
 */
fun AnalyticsSink.addSubscriptionItemWithId(subscription: Subscription) {
    trackEvent(
        AnalyticsEvent.ParameterizedEvent.SpendingEvent.SpendingDone(
            description = "subscriptions:${subscription.title}",
            value = subscription.price ?: Money.zero(),
            transactionId = subscription.id,
            breakdownItems = listOf(subscription.toAnalyticsItem()),
        ),
    )
}

/**
 * A missing price is reported as Money.zero() here and in both spending events, so every event
 * carries a price.
 */
fun Subscription.toAnalyticsItem() = BreakdownItem(
    id = id,
    name = title,
    category = "subscription",
    price = price ?: Money.zero(),
)

/**
 * Start and success cancel events send the same two keys and differ only in the event name.
 */
internal fun AnalyticsSink.logCancelStart(subscription: Subscription) {
    trackPairEvent(
        "subscription_cancel_start",
        "subscription_id" pairWith subscription.id,
        "subscription_name" pairWith subscription.title,
    )
}

internal fun AnalyticsSink.logCancelSuccess(subscription: Subscription) {
    trackPairEvent(
        "subscription_cancel_success",
        "subscription_id" pairWith subscription.id,
        "subscription_name" pairWith subscription.title,
    )
}
