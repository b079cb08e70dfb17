/*
 * Rental failure returned when requester validation reports that the user is suspended.
 */
package app.rental

data object UserSuspended : RentalException()
