/*
 * Turns a fixed set of vehicles into a stream of HubVehicle lists that is refreshed whenever the
 * conditions store emits state for one route. observeVehicles wraps each vehicle once, then folds
 * every store emission into the previous list through mergeDetails. mergeDetails matches each
 * vehicle by id and applies either vehicle data or conditions, depending on which kind of state
 * arrived.
 */
package app.account2

import app.di.rental2.HubVehicles
import app.di.rental2.VehicleConditionsStore
import app.di.rental2.VehicleState
import app.di.rental2.findRouteStateById
import app.extensions.optionalOf
import app.ui.UiConvertibleThrowable
import app.vehicle.VehicleExtended
import app.vehicles.VehicleDataException
import io.reactivex.Observable

class VehicleDetailsMerger(
    private val vehicleDetailsController: VehicleConditionsStore
) {

    fun observeVehicles(
        routeId: Long,
        systemId: String,
        vehicles: Collection<VehicleExtended>
    ): Observable<List<HubVehicle>> {

        // Deferring runs the empty check and the initial wrapping once per subscriber.
        // distinctUntilChanged drops lists equal to the last one, for example when the route state
        // is missing and scan returns the previous list.
        return Observable.defer {
            if (vehicles.isEmpty()) {
                return@defer Observable.just(listOf())
            }

            val initialHubVehicles = vehicles.map { HubVehicle(systemId, it) }

            // scan emits the initial list before any store state, so subscribers see the vehicles
            // at once. An emission with no state for routeId keeps the previous list.
            vehicleDetailsController.state
                .map { optionalOf(it.findRouteStateById(routeId)) }
                .scan(initialHubVehicles) { previousVehicles, (newDetails) ->
                    val vehicleDetails = newDetails
                        ?: return@scan previousVehicles
                    // Vehicles for which mergeDetails returns null stay dropped, because later
                    // emissions start from this shorter list.
                    previousVehicles
                        .mapNotNull { mergeDetails(it, vehicleDetails) }
                }
        }.distinctUntilChanged()
    }

    private fun mergeDetails(vehicle: HubVehicle, details: HubVehicles): HubVehicle? {
        val vehicleResource = when (details) {
            is VehicleState.VehicleDetailsForHubVehicles -> {
                // A vehicle absent from the map is kept unchanged; the same holds for the
                // conditions map below.
                val vehicleDetails = details.simpleVehicleMap[vehicle.id] ?: return vehicle
                vehicleDetails.map { vehicle.withVehicle(it) }
            }
            is VehicleState.ConditionsForHubVehicles -> {
                val vehicleDetails = details.vehicleConditionsMap[vehicle.id] ?: return vehicle
                vehicleDetails.map { vehicle.withConditions(it) }
            }
        }

        return vehicleResource.fold(
            onSuccess = { it },
            onFailure = {
                // a vehicle data error drops the vehicle, any other error keeps it unchanged
                if (it is UiConvertibleThrowable && it.cause is VehicleDataException) {
                    null
                } else {
                    vehicle
                }
            }
        )
    }
}
