/*
 * Converts the untyped Parcelable array the bundle holds into an Array<OfferListing> the fragment
 * can use directly.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quavedor.data.offer.OfferListing

/**
 * Arguments of OfferCreditPacksFragment: the credit packs to show, under "currentCreditPacks" (as the wallet's
 * Top-ups hands them on, WalletDirections); absent (null) when the fragment loads them itself, as it does when
 * CreditPacksActivity opens it.
 */
data class OfferCreditPacksFragmentArgs(val offers: Array<OfferListing>? = null) : NavArgs {
    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle): OfferCreditPacksFragmentArgs {
            // Set before reading so the bundle can unparcel the app's OfferListing class.
            bundle.setClassLoader(OfferCreditPacksFragmentArgs::class.java.classLoader)
            // getParcelableArray returns Parcelable[], so each element is cast; an element of
            // another type fails with ClassCastException, and an empty array stays empty rather
            // than null.
            val offers = bundle.getParcelableArray("currentCreditPacks")?.map { it as OfferListing }?.toTypedArray()
            return OfferCreditPacksFragmentArgs(offers)
        }
    }
}
