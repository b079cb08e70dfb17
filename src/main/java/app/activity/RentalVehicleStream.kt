package app.activity

import app.extensions.Optional
import app.extensions.optionalOf
import app.vehicle.RentalVehicle
import io.reactivex.rxjava3.core.Observable

/**
 * Emits the vehicle, if any, that belongs to the current activity state of the ActivityController.
 */
class RentalVehicleStream(
    activityController: ActivityController
) {

    /**
     * One Optional per activity state; it is empty for states that carry no vehicle, and it
     * resubscribes to activityStream for every subscriber.
     */
    private val vehicleStates: Observable<Optional<RentalVehicle>> = activityController.activityStream
        .map { state ->
            extractVehicle(state).optionalOf()
        }

    val vehicles: Observable<Optional<RentalVehicle>>
        get() = vehicleStates

    private fun extractVehicle(state: ActivityState): RentalVehicle? {
        // Exhaustive when, so a new state subtype must decide here whether it exposes a vehicle.
        return when (state) {
            ActivityState.Idle,
            is ActivityState.InstantRentalStarting,
            is ActivityState.StartingReservation -> null

            is ActivityState.HubActivity.VehicleActivity -> state.vehicle
            is ActivityState.HubActivity.Hub -> null
            is ActivityState.StartingDirectRental -> state.vehicle

            is ActivityState.RentalEnded -> state.rentalTarget.vehicle
            is ActivityState.ReservationActivity -> state.rental.vehicle
            is ActivityState.RentalActivity -> state.rental.vehicle
        }
    }
}
