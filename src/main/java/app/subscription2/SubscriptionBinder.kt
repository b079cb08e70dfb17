/*
 * Fills the shared subscription info layout used by all three subscription view holders: the name,
 * an optional HTML tagline, a price-with-duration label and the lock icon.
 */
package app.subscription2

import androidx.core.view.isVisible
import app.subscription.buildPriceText
import app.ui.subscription.SubscriptionInfoBinding
import com.quavedor.data.subscription.model.Subscription
import text.html.setHtmlText

fun SubscriptionInfoBinding.bindSubscription(subscription: Subscription, showAsLocked: Boolean) {
    // Public offers allow two lines for price and tagline and the others one; both branches set
    // the limit, so a recycled view never keeps an old value.
    if (subscription is Subscription.Public) {
        subscriptionPriceDuration.maxLines = 2
        subscriptionTagline.maxLines = 2
    } else {
        subscriptionPriceDuration.maxLines = 1
        subscriptionTagline.maxLines = 1
    }
    subscriptionName.text = subscription.title
    subscriptionTagline.isVisible = subscription.tagline != null
    // A null tagline is hidden and given empty text, so the view does not keep HTML from a
    // previously bound item.
    subscriptionTagline.setHtmlText(subscription.tagline ?: "")
    // For a public subscription, the payment plan's price and duration take precedence. Without a
    // plan it falls back to the subscription's own values, and Next and Current always use their
    // own.
    val priceToDisplay = when (subscription) {
        is Subscription.Next, is Subscription.Current-> subscription.price to subscription.durationLabel
        is Subscription.Public -> subscription.paymentPlan?.let {
            it.price to it.durationLabel
        } ?: (subscription.price to subscription.durationLabel)
    }
    val priceLabel =
        buildPriceText(subscriptionPriceDuration.context, priceToDisplay.first, priceToDisplay.second)
    subscriptionPriceDuration.text = priceLabel

    lockIcon.isVisible = showAsLocked

}
