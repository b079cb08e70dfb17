/*
 * Builds navigation requests from the wallet screens, each tied to a fixed action id. Credit packs
 * and coupon redemption carry arguments through private NavDirections classes, whose Bundles are
 * rebuilt on every read. The other four requests are ActionOnlyNavDirections with no arguments.
 * All of them are reached only through the companion factories.
 */
package com.quavedor.wallet

import android.os.Bundle
import android.os.Parcelable
import app.di.offers.ViewIds
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quavedor.data.offer.OfferListing

public class WalletDirections {
  private class CreditPacksAction(
    private val currentCreditPacks: Array<OfferListing>,
  ) : NavDirections {
    public override val actionId: Int = ViewIds.action_fragment_wallet_to_credit_packs

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putParcelableArray("currentCreditPacks",
            this@CreditPacksAction.currentCreditPacks as Array<Parcelable>)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as CreditPacksAction

      if (currentCreditPacks != other.currentCreditPacks) return false

      return true
    }

    public override fun hashCode(): Int {
      // The hash comes from the elements' contents, so two arrays holding equal listings hash
      // alike.
      var result = currentCreditPacks.contentHashCode()
      return result
    }

    public override fun toString(): String =
        "ActionFragmentWalletToCreditPacks(currentCreditPacks=${currentCreditPacks.contentToString()})"
  }

  private class CouponRedemptionAction(
    private val systemId: String? = null,
    private val prefilledCode: String = "",
  ) : NavDirections {
    public override val actionId: Int =
        ViewIds.action_fragment_wallet_to_fragment_coupon_redemption_container

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // A null systemId is still put under its key, so the Bundle always holds both keys.
        result.putString("systemId", this@CouponRedemptionAction.systemId)
        result.putString("prefilledCode", this@CouponRedemptionAction.prefilledCode)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as CouponRedemptionAction

      if (systemId != other.systemId) return false
      if (prefilledCode != other.prefilledCode) return false

      return true
    }

    public override fun hashCode(): Int {
      // A null systemId hashes as 0, and the multiplier of 31 then mixes in prefilledCode. For
      // example, null with "" gives 31 * 0 + 0 = 0.
      var result = systemId?.hashCode() ?: 0
      result = 31 * result + prefilledCode.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionFragmentWalletToFragmentCouponRedemptionContainer(systemId=$systemId, prefilledCode=$prefilledCode)"
  }

  public companion object {
    /**
     * The array is passed as given, so an empty array yields an empty Parcelable array argument.
     */
    public fun creditPacksAction(currentCreditPacks: Array<OfferListing>): NavDirections =
        CreditPacksAction(currentCreditPacks)

    public fun couponRedemptionAction(systemId: String? = null, prefilledCode: String = ""):
        NavDirections = CouponRedemptionAction(systemId, prefilledCode)

    /**
     * This action id starts from the settings fragment, not the wallet fragment, even though it
     * sits with the wallet requests.
     */
    public fun settingsToPaymentUpdateAction(): NavDirections =
        ActionOnlyNavDirections(ViewIds.action_settings_fragment_to_payment_update_fragment)

    public fun walletToPelneVelAction(): NavDirections =
        ActionOnlyNavDirections(ViewIds.action_walletFragment_to_pelneVelFragment)

    public fun walletToInvoicesAction(): NavDirections =
        ActionOnlyNavDirections(ViewIds.action_walletFragment_to_invoicesFragment)

    public fun walletToOfferContractsAction(): NavDirections =
        ActionOnlyNavDirections(ViewIds.navigate_to_offer_contracts)
  }
}
