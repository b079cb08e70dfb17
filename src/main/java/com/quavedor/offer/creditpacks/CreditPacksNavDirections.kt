/*
 * Builds Navigation component directions for the credit packs flow. The factory companion hands
 * out private NavDirections that pair a destination action id with an argument Bundle. The details
 * action packs the offer, and the coupon redemption action packs an optional system id and a
 * prefilled code. Equality and hash codes follow the carried arguments, so requests with equal
 * arguments compare equal.
 */
package com.quavedor.offer.creditpacks

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections
import com.quavedor.data.offer.OfferListing
import offers.R

import java.io.Serializable

class CreditPacksNavDirections{

    companion object CreditPacksNavDirectionsFactory {

        fun toDetails(offer: OfferListing): NavDirections {
            return NavigateToDetailsAction(
                offer = offer
            )
        }

        /**
         * Both parameters have defaults, so a bare call yields a null systemId and an empty
         * prefilledCode in the Bundle.
         */
        fun toCouponRedemption(
            systemId: String? = null,
            prefilledCode: String = ""
        ): NavDirections {
            return NavigateToCouponRedemptionAction(
                systemId = systemId,
                prefilledCode = prefilledCode
            )
        }
    }

    private class NavigateToDetailsAction(
        private val offer: OfferListing
    ) : NavDirections {
        override val actionId: Int = R.id.navigate_to_details

        // The offer goes in as Parcelable or Serializable, whichever its type supports
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type check is on the OfferListing class, not the instance, so every offer
                // takes the same branch. Parcelable is preferred when both interfaces apply.
                if (Parcelable::class.java.isAssignableFrom(OfferListing::class.java)) {
                    result.putParcelable("offer", offer as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OfferListing::class.java)) {
                    result.putSerializable("offer", offer as Serializable)
                } else {
                    // Reached only when OfferListing implements neither interface. It fails when
                    // arguments is read, not when the action is built.
                    throw UnsupportedOperationException(
                        OfferListing::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigateToDetailsAction) return false
            if (offer != other.offer) return false
            return true
        }

        override fun hashCode(): Int {
            return offer.hashCode()
        }

        override fun toString(): String {
            return "NavigateToDetails(offer=$offer)"
        }
    }

    private class NavigateToCouponRedemptionAction(
        private val systemId: String? = null,
        private val prefilledCode: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.navigate_to_fragment_coupon_redemption_container

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null systemId is stored under the key as a null string rather than left out.
                result.putString("systemId", systemId)
                result.putString("prefilledCode", prefilledCode)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavigateToCouponRedemptionAction) return false
            if (systemId != other.systemId) return false
            if (prefilledCode != other.prefilledCode) return false
            return true
        }

        override fun hashCode(): Int {
            // A null systemId hashes to 0, matching equals, which treats two nulls as equal.
            var result = systemId?.hashCode() ?: 0
            result = 31 * result + prefilledCode.hashCode()
            return result
        }

        override fun toString(): String {
            return "NavigateToFragmentCouponRedemptionContainer(systemId=$systemId, prefilledCode=$prefilledCode)"
        }
    }
}
