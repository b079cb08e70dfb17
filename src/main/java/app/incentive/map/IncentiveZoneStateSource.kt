/*
 * Turns a stream of selected-vehicle ids into the two streams held by ZoneIncentiveData. The zone
 * list comes from combining the latest vehicle conditions with the selected id through
 * ZoneStateMapper; equal states are dropped, and the last state is shared among subscribers. The
 * nearby-zone stream asks ZoneIncentiveController about the selected vehicle only when
 * shouldCheckCurrentLocation is true.
 */
package app.incentive.map

import app.di.rental2.VehicleConditionsStore
import app.di.rental2.VehicleState
import app.di.rental2.findVehicleDetails
import app.extensions.Optional
import io.reactivex.Observable

class IncentiveZoneStateSource(
    private val currentVehicleDetailsController: VehicleConditionsStore,
    private val incentiveZoneController: ZoneIncentiveController
) {

    fun buildZoneStates(
        vehicleIdObservable: Observable<Optional<String>>,
        shouldCheckCurrentLocation: Boolean
    ): ZoneIncentiveData {
        // Nothing is emitted until both the store and the id stream have emitted once.
        // replay(1).refCount() gives all subscribers a single upstream subscription and hands late
        // subscribers the latest state.
        val states = Observable.combineLatest(currentVehicleDetailsController.state, vehicleIdObservable) { state, optionalVehicleId ->
            ZoneStateMapper(state, optionalVehicleId)
        }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

        val outsideZoneState = if (shouldCheckCurrentLocation) {
            // switchMap drops the previous vehicle's zone observation whenever a new id arrives.
            vehicleIdObservable.switchMap<NearbyZoneResult> { vehicleIdOptional ->
                when (vehicleIdOptional) {
                    is Optional.Some -> incentiveZoneController.observeZoneIncentive(vehicleId = vehicleIdOptional.value)
                    is Optional.None -> Observable.just(NearbyZoneResult.NoZoneNearby)
                }
            }
        } else {
            // With checking off, subscribers get one NoZoneNearby and then completion.
            Observable.just<NearbyZoneResult>(NearbyZoneResult.NoZoneNearby)
        }

        return ZoneIncentiveData(
            incentiveZonesState = states,
            incentiveNearbyZone = outsideZoneState
        )
    }

    private object ZoneStateMapper {
        operator fun invoke(
            conditions: VehicleState,
            optionalVehicleId: Optional<String>
        ): ZonesState {
            val (selectedVehicleId) = optionalVehicleId
            // With no vehicle selected, the state is Empty whatever the conditions hold.
            if (selectedVehicleId == null) return ZonesState.Empty

            return when (conditions) {
                is VehicleState.ConditionsForVehicle,
                is VehicleState.ConditionsForHubVehicles -> {
                    // A vehicle not yet found in the conditions gives Loading; a found vehicle
                    // with null incentiveZones gives Loaded with an empty list, not Empty.
                    val selectedVehicle = conditions.findVehicleDetails(vehicleId = selectedVehicleId)
                    if (selectedVehicle != null) {
                        ZonesState.Loaded(
                            zones = selectedVehicle.incentiveZones ?: emptyList()
                        )
                    } else {
                        ZonesState.Loading
                    }
                }

                // States that carry details but no conditions are treated as having no zones.
                VehicleState.Empty,
                is VehicleState.VehicleDetailsForVehicle,
                is VehicleState.VehicleDetailsForHubVehicles -> { ZonesState.Empty }

                VehicleState.Loading -> { ZonesState.Loading }
            }
        }
    }
}
