/*
 * Names the two rental actions whose attempts RentalStatus counts separately.
 */
package app.rental

enum class ActionType { CHECKOUT, PAUSE }
