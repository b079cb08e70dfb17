/*
 * Describes what the map shows in each mode as a sealed interface of RxJava streams. The shared
 * members cover vehicles, hubs, route incentive data and camera targeting. The browsing, riding
 * and approaching sub-interfaces add mode-specific streams, and each declares its own sealed
 * selection type, so a selection from one mode cannot be used where another is expected. Riding
 * and approaching also extend MelroRoProvider.
 */
package app.melroro

import app.extensions.Optional
import app.incentive.map.HubWithIncentive
import app.incentive.map.ZoneIncentiveData
import app.map2.MapPlace
import app.payment.viewmodel.Fleet
import app.vehicle.VehicleExtended
import com.quavedor.data.configuration.model.RentalSystem
import com.quavedor.feature.map.CameraTarget
import com.mapbox.geojson.Point
import io.reactivex.Observable

@Suppress("unused")
sealed interface MapViewState {
    val vehicles: Observable<Optional<Fleet>>
    val route: ZoneIncentiveData
    val mapController: CameraTarget
    val hubs: Observable<Optional<RentalSystem>>
    /**
     * This is a function rather than a value, so the target is computed each time it is called,
     * and the result may be null.
     */
    val boundsProvider: () -> CameraTarget?

    interface BrowsingMapState : MapViewState {
        val hubList: Observable<List<RentalSystem>>
        // The inner map is nullable, so a place can be present with no vehicle map at all.
        val hubVehicles: Observable<Map<MapPlace, Map<String, VehicleExtended>?>>
        // Optional wraps the triple because RxJava 2 streams cannot emit null.
        val hubsWithVehicles: Observable<Optional<Triple<RentalSystem, List<Fleet>, Fleet>>>
        val vehiclesByHub: Observable<Optional<Map<String, VehicleExtended>>>
        val selection: Observable<BrowsingSelection>

        /**
         * Browsing selection is either empty, a single vehicle, or a hub with its vehicles keyed by
         * string.
         */
        sealed class BrowsingSelection {
            // A singleton data object, so every empty selection is the same instance and compares
            // equal.
            data object Nothing : BrowsingSelection()

            data class HubWithVehicles(val hub: MapPlace, val vehiclesInHub: Map<String, VehicleExtended>) : BrowsingSelection()
            data class Vehicle(val vehicle: VehicleExtended) : BrowsingSelection()
        }
    }

    @Suppress("ComplexityMethod")
    interface RidingMapState : MapViewState, MelroRoProvider {
        val ridingVehicles: Observable<DetailedVehicle>
        val selection: Observable<RidingSelection>

        /**
         * Riding and approaching selections can only point at a hub, never at a single vehicle.
         */
        sealed class RidingSelection {
            data object Nothing : RidingSelection()

            data class Hub(
                val hubWithIncentive: HubWithIncentive,
            ) : RidingSelection()
        }
    }

    // approaching flow
    interface ApproachingMapState : MapViewState, MelroRoProvider {
        val approachingVehicles: Observable<DetailedVehicle>
        val selection: Observable<ApproachingSelection>
        /**
         * The route is an ordered list of points, matching the route stream that
         * ApproachingMapControllerData takes.
         */
        val approachingRoute: Observable<List<Point>>
        /**
         * Mirrors RidingSelection but is a separate type, so approaching and riding selections
         * cannot be mixed.
         */
        sealed class ApproachingSelection {
            data object Nothing : ApproachingSelection()

            data class Hub(
                val hubWithIncentive: HubWithIncentive,
            ) : ApproachingSelection()
        }
    }
}
