/*
 * Uses the plate number when identifier has one, and otherwise the vehicle id.
 */
package app.vehicle

val SimpleVehicle.displayId get() = identifier?.number ?: id
