/*
 * Builds navigation directions to the offer details destination, carrying the listing in a Bundle
 * under the key "offer". The direction class is private, so callers get it only as NavDirections
 * through toDirections.
 */
package com.quavedor.offer.contract

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavedor.data.offer.OfferListing
import app.di.offers.ViewIds
import java.io.Serializable

class ContractNavigation {

    private data class NavigateToDetails(private val offer: OfferListing) : NavDirections {
        override val actionId: Int =
            ViewIds.navigate_to_details

        override val arguments: Bundle
            get() = Bundle().apply {
                // The Parcelable check runs first, so a listing type implementing both interfaces
                // is stored as Parcelable; one implementing neither makes every read of arguments
                // throw.
                val isParcelable = Parcelable::class.java.isAssignableFrom(OfferListing::class.java)
                val isSerializable = Serializable::class.java.isAssignableFrom(OfferListing::class.java)

                when {
                    isParcelable -> putParcelable("offer", offer as Parcelable)
                    isSerializable -> putSerializable("offer", offer as Serializable)
                    else -> throw UnsupportedOperationException(
                        OfferListing::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
    }

    companion object {
        fun toDirections(offer: OfferListing): NavDirections =
            NavigateToDetails(offer)
    }
}
