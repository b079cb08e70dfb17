/*
 * Two kinds of redemption result, both read from a "result" field. Which subtype is built is
 * chosen by the type adapter from a separate discriminator field.
 */
package com.quavedor.offer.coupon

import com.quavedor.data.offer.OfferListing
import offer.coupon.di.Coupon
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(CouponResultTypeAdapter::class)
sealed class CouponResult {
    data class OfferCoupon(
        @SerializedName("result")
        val offer: OfferListing
    ) : CouponResult()

    data class Referral(
        @SerializedName("result")
        val coupon: Coupon
    ) : CouponResult()
}
