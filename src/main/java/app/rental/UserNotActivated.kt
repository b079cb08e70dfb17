/*
 * A field-less RentalException singleton; as a data object, its toString is its name.
 */
package app.rental

data object UserNotActivated : RentalException()
