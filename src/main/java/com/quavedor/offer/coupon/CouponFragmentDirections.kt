/*
 * Builds the navigation action from the coupon screen to offer detail and packs the offer into the
 * action's argument bundle under the key "offer". Instances come only from the companion factory,
 * because the constructor is private.
 */
package com.quavedor.offer.coupon

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavedor.data.offer.OfferListing
import com.quavedor.offer.R
import java.io.Serializable

class CouponFragmentDirections private constructor() {

    private data class ActionCouponRedemptionToOfferDetail(
        val offer: OfferListing
    ) : NavDirections {
        override val actionId: Int = R.id.action_coupon_redemption_to_offer_detail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type check runs each time arguments is read. A Parcelable offer is put as a
                // parcelable, a Serializable one as serializable, and any other type throws.
                if (Parcelable::class.java.isAssignableFrom(OfferListing::class.java)
                ) {
                    result.putParcelable("offer", offer as Parcelable)
                } else if (Serializable::class.java
                        .isAssignableFrom(OfferListing::class.java)
                ) {
                    result.putSerializable("offer", offer as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        "${OfferListing::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    companion object {
        /**
         * Hides the private action class behind the NavDirections interface.
         */
        fun actionCouponRedemptionToOfferDetail(offer: OfferListing): NavDirections =
            ActionCouponRedemptionToOfferDetail(offer)
    }
}
