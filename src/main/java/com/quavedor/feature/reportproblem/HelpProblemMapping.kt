package com.quavedor.feature.reportproblem

import com.quavedor.feature.help.HelpState

/**
 * Empty has nothing to report, so it maps to null. With no else branch, adding a HelpState case
 * stops this from compiling until it is mapped.
 */
fun HelpState.toProblemContext(): ProblemContext? = when (this) {
    is HelpState.RentalInProgress -> ProblemContext.Rental(
        rentalId = currentRental.id,
        systemId = currentRental.systemId
    )
    is HelpState.ReservationInProgress -> ProblemContext.Reservation(reservationId, systemId)
    is HelpState.FinishedRental -> ProblemContext.Trip(lastTrip.id, lastTrip.systemId)
    HelpState.Empty -> null
}
