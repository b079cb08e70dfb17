/*
 * Closed set of rental states passed to StateCallback. Cases with an ID also carry the system ID,
 * while object cases carry no data.
 */
package app.rental.state

sealed class RentalState {
    data object AccountSuspension : RentalState()
    data object Other : RentalState()
    data class ActiveReservation(val reservationId: String, val systemId: String) : RentalState()
    data class ActiveRental(val rentalId: String, val systemId: String) : RentalState()
    data object ApprovalRejected : RentalState()
    data class PastRental(val tripId: String, val systemId: String) : RentalState()
    data object ApprovalCorrectionsRequested : RentalState()
}
