/*
 * Parcelable choice of which trip screen TripsActivity opens: the list, or one trip's details.
 */
package com.quavedor.feature.trips

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class LaunchableScreens : Parcelable {
    @Parcelize
    data object Trips : LaunchableScreens()
    @Parcelize
    data class TripDetails(val trip: Trip): LaunchableScreens()
}
