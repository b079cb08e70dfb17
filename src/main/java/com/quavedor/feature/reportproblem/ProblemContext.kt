/*
 * Names what a problem report is about: a reservation, a rental or a trip. Each case is parcelable
 * so it can be put into an intent extra. Every case carries a systemId, and id returns the
 * identifier belonging to that case.
 */
package com.quavedor.feature.reportproblem

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ProblemContext : Parcelable {
    @Parcelize
    data class Reservation(
        val reservationId: String,
        override val systemId: String,
    ) : ProblemContext(), Parcelable

    @Parcelize
    data class Rental(
        val rentalId: String,
        override val systemId: String,
    ) : ProblemContext(), Parcelable

    @Parcelize
    data class Trip(
        val tripId: String,
        override val systemId: String,
    ) : ProblemContext(), Parcelable

    abstract val systemId: String

    /** The id of the reported reservation, rental or trip. */
    val id: String
        get() = when (this) {
            is Reservation -> reservationId
            is Rental -> rentalId
            is Trip -> tripId
        }
}
