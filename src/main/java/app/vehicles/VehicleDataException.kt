/*
 * Throwable for vehicle data failures that keeps the original cause.
 */
package app.vehicles

internal class VehicleDataException(cause: Throwable): Throwable(cause)
