/*
 * Carries the one required Trip argument for trip details and converts it to and from a Bundle
 * under the "trip" key. Both directions check Trip's class at run time, try Parcelable before
 * Serializable, and reject types that implement neither.
 */
package trip.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quavedor.feature.trips.Trip
import java.io.Serializable

data class TripDetailsFragmentArgs(
    val trip: Trip
) : NavArgs {
    @Suppress("CyclomaticComplexMethod", "DEPRECATION")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the declared Trip class, so every call takes the same branch; a
        // Trip implementing both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
            result.putParcelable("trip", this.trip as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
            result.putSerializable("trip", this.trip as Serializable)
        } else {
            throw UnsupportedOperationException(Trip::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): TripDetailsFragmentArgs {
            // The class loader must be set before reading, so that app-defined Parcelable or
            // Serializable classes can be rebuilt.
            bundle.classLoader = TripDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("trip")) {
                throw IllegalArgumentException("Required argument \"trip\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Trip::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                throw UnsupportedOperationException(Trip::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A stored value of another type fails this cast with ClassCastException, while a
            // stored null reaches the check below.
            val trip = bundle.get("trip") as Trip?
            if (trip == null) {
                throw IllegalArgumentException("Argument \"trip\" is marked as non-null but was passed a null value.")
            }
            return TripDetailsFragmentArgs(trip)
        }
    }
}
