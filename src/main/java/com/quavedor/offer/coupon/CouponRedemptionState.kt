/*
 * Closed set of states for coupon redemption: a request in progress, idle with an optional
 * one-shot error, or a successful claim.
 */
package com.quavedor.offer.coupon

import com.quavedor.data.offer.OfferListing
import app.extensions.SingleEvent

sealed class CouponRedemptionState() {
    data object InProgress : CouponRedemptionState()
    // Idle state, optionally carrying a one-shot error from the last attempt
    data class Idle(val error: SingleEvent<Throwable>? = null) : CouponRedemptionState() {
        /**
         * Wraps a raw throwable in a SingleEvent so callers can pass the error directly.
         */
        constructor(throwable: Throwable) : this(
            error = SingleEvent(
                content = throwable
            )
        )
    }
    sealed class ClaimState: CouponRedemptionState() {
        data class ReferralCodeClaim(val claim: CouponResult.Referral) : ClaimState()
        data class OfferToClaim(val offerToClaim: OfferListing) : ClaimState()
    }
}
