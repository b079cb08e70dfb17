/*
 * Builds the navigation action that opens a trip's details screen, putting the trip into the
 * argument bundle under the key "trip".
 */
package com.quavedor.feature.trips

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

class TripDirections {

    companion object {

        fun toDetails(trip: Trip): NavDirections {
            return NavigateToDetails(trip)
        }
    }

    private data class NavigateToDetails(val trip: Trip) : NavDirections {

        override val actionId = R.id.navigate_to_details

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type check on Trip runs each time arguments is read. Parcelable is used when
                // it applies, even if Trip is also Serializable, and Serializable is the fallback.
                if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
                    result.putParcelable("trip", this.trip as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
                    result.putSerializable("trip", this.trip as Serializable)
                } else {
                    // Reached only when Trip is neither type, so the failure happens at navigation
                    // time.
                    throw UnsupportedOperationException(Trip::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

}
