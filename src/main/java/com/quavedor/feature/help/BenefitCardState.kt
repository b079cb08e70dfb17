/*
 * Maps a nullable help state to the rental state given to chat; only active rentals and
 * reservations carry ids, everything else, null included, becomes Other.
 */
package com.quavedor.feature.help

import app.rental.state.RentalState

fun HelpState?.toRentalState() = when (this) {
    is HelpState.RentalInProgress -> RentalState.ActiveRental(currentRental.id, currentRental.systemId)
    is HelpState.ReservationInProgress -> RentalState.ActiveReservation(reservationId, systemId)
    is HelpState.FinishedRental, null -> RentalState.Other
    HelpState.Empty -> RentalState.Other
}
