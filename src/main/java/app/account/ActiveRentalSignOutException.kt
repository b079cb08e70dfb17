/*
 * Signals that sign-out was refused because the user has an active rental.
 */
package app.account

class ActiveRentalSignOutException(msg: String) : IllegalStateException(msg)
