/*
 * Turns a rental's price breakdown into one spending analytics event on the sink. The base price
 * always comes first in the item list, followed by one discount item per breakdown entry. The
 * event also carries the total and the rental id.
 */
package app.activity

import app.analytics.AnalyticsEvent.ParameterizedEvent.SpendingEvent
import app.analytics.AnalyticsSink
import app.analytics.BreakdownItem
import com.quavedor.common.model.orDefault
import com.quavedor.data.rental.model.PriceBreakdown
import discounts.Discount
import discounts.Discount.CreditDiscount
import discounts.Discount.CustomDiscount
import discounts.Discount.IncentiveDiscount
import discounts.Discount.OtherDiscount

fun AnalyticsSink.reportRentalEnd(rentalId: String, breakdown: PriceBreakdown) {
    val total = breakdown.totalPrice.orDefault()
    val breakdownItems = buildList<BreakdownItem> {
        add(BreakdownItem(null, "base_price", "base", breakdown.basePrice.orDefault()))
        // A null discount list adds no items, so the event then holds only the base-price entry.
        val discounts = breakdown.discountBreakdown
            ?.map { it.toDiscountItem() }
            ?: listOf()
        addAll(discounts)
    }
    trackEvent(
        SpendingEvent.SpendingDone(
            "rental_end",
            total,
            rentalId,
            breakdownItems
        )
    )
}

/**
 * Every discount subtype maps to the "discount" category with its own amount, and only the label
 * varies. For example, an incentive of type ZONE becomes "Incentive:zone".
 */
private fun Discount.toDiscountItem(): BreakdownItem = when (this) {
    is CreditDiscount -> BreakdownItem(
        null,
        "Credit",
        "discount",
        amount
    )
    is IncentiveDiscount -> BreakdownItem(
        null,
        "Incentive:${type.toBreakdownTypeLabel()}",
        "discount",
        amount
    )
    is CustomDiscount -> BreakdownItem(
        null,
        "Offer:$title",
        "discount",
        amount
    )
    is OtherDiscount -> BreakdownItem(
        null,
        "Unknown",
        "discount",
        amount
    )
}

/**
 * The explicit mapping keeps event labels fixed even if the enum constants are renamed.
 */
private fun IncentiveDiscount.IncentiveType.toBreakdownTypeLabel(): String = when (this) {
    IncentiveDiscount.IncentiveType.IDLE_VEHICLE -> "idle_vehicle"
    IncentiveDiscount.IncentiveType.ZONE -> "zone"
    IncentiveDiscount.IncentiveType.HUB -> "hub"
}
