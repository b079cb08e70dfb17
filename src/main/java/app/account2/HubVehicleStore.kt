/*
 * Builds one stream of HubPaneData for a hub by merging three independent sources. Each source is
 * turned into a function that updates one field: the reverse-geocoded address, the walking route
 * from the current location, or the hub's vehicles. scan starts from HubPaneData(hub) and applies
 * each function as it arrives. Every emission therefore holds the latest value of all three
 * fields, and a field not yet loaded keeps its initial value.
 */
package app.account2

import app.extensions.Optional
import app.extensions.toPoint
import app.geocoding.ReverseGeocoder
import app.location2.LocationRepository
import app.map2.MapPlace
import app.payment.viewmodel.Fleet
import app.route.RouteRepository
import app.vehicle.VehicleExtended
import com.quavedor.data.configuration.model.RentalSystem
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import timber.log.Timber

/**
 * The hub pane's data for a selected hub: its address, the walking route to it from the user's
 * location and its vehicles with their details (through VehicleDetailsMerger), each change
 * emitted as a new HubPaneData (the hub-side counterpart of VehicleDetailsLoader).
 */
class HubVehicleStore(
    private val geocoder: ReverseGeocoder,
    private val locationRepository: LocationRepository,
    private val vehicleDetailsMerger: VehicleDetailsMerger,
    private val routeRepository: RouteRepository,
) {
    fun observeHubDetails(
        inSystem: RentalSystem,
        from: Fleet,
        hub: MapPlace,
        vehicles: Collection<VehicleExtended>,
    ): Observable<HubPaneData> {
        // Only a Some result is passed on. A None from the geocoder emits nothing, and the address
        // stays as first built.
        val address = geocoder.reverseGeocodeLabel(hub.position).toObservable().ofType<Optional.Some<String>>()
            .map { change -> { data: HubPaneData -> data.copy(address = change.value) } }
        // With no known location no route is requested; a failed route is logged and skipped.
        val route = locationRepository.observeLocation().switchMapMaybe { location ->
            when (location) {
                // switchMapMaybe drops the route request for an older location when a newer
                // location arrives, so only the route from the latest location is applied.
                Optional.None -> Maybe.empty()
                is Optional.Some -> routeRepository.fetchRoute(location.value.toPoint(), hub.position)
                    .doOnError { Timber.e(it, "Error while retrieving route to hub") }
                    .onErrorComplete()
            }
        }.map { change -> { data: HubPaneData -> data.copy(route = change) } }
        val hubVehicles = vehicleDetailsMerger.observeVehicles(hub.id, inSystem.systemId, vehicles)
            .map { change -> { data: HubPaneData -> data.copy(vehicles = change) } }
        // The sources may emit in any order. scan emits its seed first, so subscribers see the
        // bare hub before any detail has arrived.
        return Observable.merge(address, route, hubVehicles)
            .scan(HubPaneData(hub)) { data, change -> change(data) }
    }
}
