/*
 * Carries a required OfferListing between navigation destinations by writing it into a Bundle
 * under the key "offer" and reading it back with checks. toBundle and fromBundle must agree on
 * that key and on storing the value as a Parcelable or a Serializable.
 */
package offer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quavedor.data.offer.OfferListing
import java.io.Serializable

data class OfferDetailFragmentArgs(
    val offer: OfferListing
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type that implements both is stored as a
        // Parcelable, and a type that implements neither makes this throw.
        if (Parcelable::class.java.isAssignableFrom(OfferListing::class.java)) {
            result.putParcelable("offer", this.offer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OfferListing::class.java)) {
            result.putSerializable("offer", this.offer as Serializable)
        } else {
            throw UnsupportedOperationException(OfferListing::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic

        fun fromBundle(bundle: Bundle): OfferDetailFragmentArgs {
            // Setting the class loader lets the bundle rebuild the app's OfferListing class when
            // it unparcels the value.
            bundle.classLoader = OfferDetailFragmentArgs::class.java.classLoader
            val __offer : OfferListing?
            if (bundle.containsKey("offer")) {
                if (Parcelable::class.java.isAssignableFrom(OfferListing::class.java) || Serializable::class.java.isAssignableFrom(OfferListing::class.java)) {
                    __offer = bundle.get("offer") as OfferListing?
                } else {
                    throw UnsupportedOperationException(OfferListing::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__offer == null) {
                    throw IllegalArgumentException("Argument \"offer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"offer\" is missing and does not have an android:defaultValue")
            }
            return OfferDetailFragmentArgs(__offer)
        }
    }
}
