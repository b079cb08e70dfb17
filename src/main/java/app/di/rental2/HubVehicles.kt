/*
 * Every implementing state carries the id of its hub.
 */
package app.di.rental2

/**
 * A vehicle state that belongs to one hub (VehicleState's hub-vehicle details and conditions).
 */
sealed interface HubVehicles {
    val hubId: Long
}
