/*
 * Lists what the help screen's rental card can show: nothing, an active rental, a reservation with
 * its vehicle position, or the last finished trip.
 */
package com.quavedor.feature.help

import app.help.CurrentRental
import com.quavedor.feature.trips.Trip
import com.mapbox.geojson.Point

sealed class HelpState {

    data object Empty : HelpState()

    data class RentalInProgress(val currentRental: CurrentRental) : HelpState()

    data class ReservationInProgress(val reservationId: String, val systemId: String, val vehiclePosition: Point) : HelpState()

    data class FinishedRental(val lastTrip: Trip) : HelpState()
}
