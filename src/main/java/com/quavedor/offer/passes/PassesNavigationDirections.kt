/*
 * Builds Navigation component NavDirections for the passes screen. They lead to coupon redemption
 * (with an optional system id and a prefilled code), to offer details (carrying an OfferListing),
 * and to offer contracts (an action with no arguments). Each private direction class pairs a fixed
 * action id with a Bundle that is built fresh every time arguments is read.
 */
package com.quavedor.offer.passes

import android.os.Bundle
import android.os.Parcelable
import com.quavedor.data.offer.OfferListing
import app.di.offers.ViewIds
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class PassesNavigationDirections {

  companion object {

    fun navigateToCouponRedemption(systemId: String? = null, prefilledCode: String = ""): NavDirections =
        NavigateFragmentOfferPassesToFragmentCouponRedemptionContainer(systemId, prefilledCode)

    fun navigateToDetails(offer: OfferListing): NavDirections = NavigateToDetails(offer)

    fun navigateToOfferContracts(): NavDirections =
        ActionOnlyNavDirections(ViewIds.navigate_to_offer_contracts)
  }

  private data class NavigateFragmentOfferPassesToFragmentCouponRedemptionContainer(
    private val systemId: String? = null,
    private val prefilledCode: String = "",
  ) : NavDirections {
    override val actionId: Int

    override val arguments: Bundle get() {
      val result = Bundle()
      // A null systemId is still written under its key as a null string. prefilledCode defaults to
      // empty.
      result.putString("systemId", this.systemId)
      result.putString("prefilledCode", this.prefilledCode)
      return result
    }

    init {
      // actionId has no initializer, so it is assigned here, once, when the object is built.
      this.actionId = ViewIds.navigate_fragment_offer_passes_to_fragment_coupon_redemption_container
    }
  }

  private data class NavigateToDetails(
    private val offer: OfferListing,
  ) : NavDirections {
    override val actionId: Int

    override val arguments: Bundle get() {
      val result = Bundle()
      // The checks look at the declared class, so every call takes the same branch. Parcelable
      // wins if OfferListing implements both interfaces.
      if (Parcelable::class.java.isAssignableFrom(OfferListing::class.java)) {
        result.putParcelable("offer", offer as Parcelable)
      }

      else if (Serializable::class.java.isAssignableFrom(OfferListing::class.java)) {
        result.putSerializable("offer", offer as Serializable)
      }

      else {
        // Reached only if OfferListing implements neither Parcelable nor Serializable, so reading
        // arguments throws instead of navigating.
        throw UnsupportedOperationException(OfferListing::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
      }

      return result
    }

    init {
      this.actionId = ViewIds.navigate_to_details
    }
  }
}
