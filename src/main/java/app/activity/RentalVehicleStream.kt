/*
 * Maps every activity state from ActivityController to the vehicle it carries, exposed as an
 * Optional stream. IncentiveZoneMonitor consumes this stream to pick the vehicle's incentive
 * zones.
 */
package app.activity

import app.extensions.Optional
import app.extensions.optionalOf
import app.vehicle.VehicleMinimal
import io.reactivex.Observable

/**
 * Emits the vehicle, if any, that belongs to the current activity state of the ActivityController.
 */
class RentalVehicleStream(
    activityController: ActivityController
) {

    /**
     * One value is emitted per state, with no deduplication, so consumers see the same vehicle
     * again on each state change.
     */
    private val vehicleStates: Observable<Optional<VehicleMinimal>> = activityController.activityStream
        .map { state ->
            extractVehicle(state).optionalOf()
        }

    val vehicles: Observable<Optional<VehicleMinimal>>
        get() = vehicleStates

    /**
     * Idle, the two starting states without a vehicle, and Hub yield null. Every other state reads
     * its vehicle from itself, its rental or its reservation. The when has no else, so new
     * ActivityState subtypes must be added here.
     */
    private fun extractVehicle(state: ActivityState): VehicleMinimal? {
        return when (state) {
            ActivityState.Idle,
            is ActivityState.InstantRentalStarting,
            is ActivityState.StartingReservation -> null

            is ActivityState.HubActivity.VehicleActivity -> state.vehicle
            is ActivityState.HubActivity.Hub -> null
            is ActivityState.StartingDirectRental -> state.vehicle

            is ActivityState.RentalEnded -> state.rental.vehicle
            is ActivityState.ReservationActivity -> state.reservation.vehicle
            is ActivityState.RentalActivity -> state.rental.vehicle
        }
    }
}
