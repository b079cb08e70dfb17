/*
 * Reports offer steps to an AnalyticsSink. Viewing an offer sends a spending-begin event,
 * selecting it sends a named pair event, and a claim result sends a spending-done event that also
 * carries the contract id. Every label has the form "screen:title", and every category is prefixed
 * with "offer_".
 */
package app.di.offers

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsSink
import app.analytics.BreakdownItem
import com.quavedor.common.model.orDefault
import com.quavedor.data.offer.OfferItem.OfferCategory
import com.quavedor.data.offer.OfferListing
import offer.claim.OfferClaimResult

private val OfferListing.analyticsTitle: String get() = title

/**
 * A null category gives "unknown", so the label becomes "offer_unknown".
 */
private val OfferCategory?.categoryNameOrUnknown: String
    get() = this?.name ?: "unknown"

private const val OFFER_SELECTED = "offer_selected"

/**
 * orDefault fills in a missing price, and the same value is used for the event total and for its
 * single breakdown item.
 */
fun AnalyticsSink.trackOfferViewed(screen: String, offer: OfferListing) {
    trackEvent(
        AnalyticsEvent.ParameterizedEvent.SpendingEvent.SpendingBegin(
            "$screen:${offer.analyticsTitle}",
            offer.price.orDefault(),
            BreakdownItem(
                id = offer.id.toString(),
                name = offer.analyticsTitle,
                category = "offer_${offer.category.categoryNameOrUnknown}",
                price = offer.price.orDefault()
            )
        )
    )
}

fun AnalyticsSink.trackOfferSelected(screen: String, offer: OfferListing) {
    trackPairEvent(OFFER_SELECTED, "description" to "$screen:${offer.analyticsTitle}")
}

/**
 * Reads the offer from the claimed contract rather than from a listing, and passes the contract id
 * as well.
 */
fun AnalyticsSink.trackOfferResult(screen: String, result: OfferClaimResult) {
    trackEvent(
        AnalyticsEvent.ParameterizedEvent.SpendingEvent.SpendingDone(
            "$screen:${result.contract.offer.analyticsTitle}",
            result.contract.offer.price.orDefault(),
            result.contract.id.toString(),
            BreakdownItem(
                id = result.contract.offer.id.toString(),
                name = result.contract.offer.analyticsTitle,
                category = "offer_${result.contract.offer.category.categoryNameOrUnknown}",
                price = result.contract.offer.price.orDefault()
            )
        )
    )
}
