package com.quavedor.feature.reportproblem

import com.quavedor.feature.help.HelpItem

/**
 * Empty has nothing to report, so it maps to null. With no else branch, adding a HelpItem case
 * stops this from compiling until it is mapped.
 */
fun HelpItem.toProblemContext(): ProblemContext? = when (this) {
    is HelpItem.RentalItem -> ProblemContext.Rental(
        rentalId = rental.id,
        systemId = rental.systemId
    )
    is HelpItem.ReservationItem -> ProblemContext.Reservation(reservationId, systemId)
    is HelpItem.TripItem -> ProblemContext.Trip(tripData.id, tripData.systemId)
    HelpItem.Empty -> null
}
