/*
 * A single-method callback that receives a Trip and can be written as a Kotlin lambda.
 */
package trips

import com.quavedor.feature.trips.Trip

fun interface TripClickListener {
    fun onTripClick(trip: Trip)
}
