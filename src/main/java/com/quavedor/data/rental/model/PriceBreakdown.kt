/*
 * Gson model of a price summary: two durations, the price before discounts, the applied discounts,
 * the final price, a subscription and a description.
 */
package com.quavedor.data.rental.model

import com.quavedor.common.model.Money
import com.quavedor.data.common.gsontypeadapters.DurationSecondsTypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import discounts.Discount
import subscription.SubscriptionSimplified
import org.threeten.bp.Duration

data class PriceBreakdown(
    @field:JsonAdapter(DurationSecondsTypeAdapter::class)
    val billableDuration: Duration,
    @field:JsonAdapter(DurationSecondsTypeAdapter::class)
    val duration: Duration,
    @field:SerializedName("price_before_discount")
    val basePrice: Money?,
    val discountBreakdown: List<Discount>?,
    @field:SerializedName("price")
    val totalPrice: Money?,
    val subscription: SubscriptionSimplified?,
    val pricingDescription: String?
)
