/*
 * Parcelable trip model passed between trip screens. It is built either from a Rental or from
 * RentalDetails. Both builders copy the same fields directly, except fromPrivateFleet, which is
 * derived from the optional fleet.
 */
package com.quavedor.feature.trips

import android.os.Parcelable
import com.quavedor.common.model.Money
import com.quavedor.data.rentals.model.Rental
import com.mapbox.geojson.Point
import kotlinx.parcelize.Parcelize
import app.paging.Identifiable
import org.threeten.bp.Duration
import rental.pricing.RentalDetails
import org.threeten.bp.ZonedDateTime

@Parcelize
data class Trip(
    override val id: String,
    val systemId: String,
    val duration: Duration,
    val distanceInMeters: Int?,
    val price: Money?,
    val fromPrivateFleet: Boolean,
    val startedAt: ZonedDateTime,
    val firstPoint: Point?,
    val lastPoint: Point?
) : Identifiable, Parcelable {
    companion object {
        /**
         * fromPrivateFleet is true only when a fleet is present and its isPrivate is true; a null
         * fleet counts as not private.
         */
        fun fromRental(rental: Rental): Trip =
            Trip(
                id = rental.id,
                systemId = rental.systemId,
                duration = rental.duration,
                distanceInMeters = rental.distanceInMeters,
                price = rental.price,
                fromPrivateFleet = rental.fleet?.isPrivate == true,
                startedAt = rental.startedAt,
                firstPoint = rental.firstPosition,
                lastPoint = rental.lastPosition
            )

        /**
         * Mirrors fromRental field for field. Because Trip is a data class, trips built from
         * either source with the same values compare equal.
         */
        fun fromDetails(details: RentalDetails): Trip =
            Trip(
                id = details.id,
                systemId = details.systemId,
                duration = details.duration,
                distanceInMeters = details.distanceInMeters,
                price = details.price,
                fromPrivateFleet = details.fleet?.isPrivate == true,
                startedAt = details.startedAt,
                firstPoint = details.firstPosition,
                lastPoint = details.lastPosition
            )
    }
}
