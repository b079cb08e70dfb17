/*
 * Sealed Throwable base, so rental errors can be matched exhaustively.
 */
package app.rental

sealed class RentalException : Throwable()
