/*
 * Builds the reactive state for browsing a vehicle map. It picks a rental system from the camera
 * position and loads that system's fleets. It then picks a fleet from switch requests or the last
 * browsed one, and streams that fleet's vehicles split into hub groups and free-floating ones.
 * Each stage of systems → selectedSystem → selectedSystemWithFleets → selectedFleetVehicles →
 * fleetVehicles switches to a new source when its input changes, and most stages are shared with
 * replay. Map taps and world-level zoom are combined with the current fleet vehicles into a
 * selection that is reported to activityController. Properties read earlier ones through the
 * override getters, so declarations must stay in dependency order.
 */
package app.melroro

import app.activity.ActivityController
import app.configuration.ConfigurationRepository
import app.configuration.VehicleModelsController
import app.extensions.Optional
import app.extensions.distanceMeters
import app.extensions.optionalOf
import app.extensions.partitionByNullKey
import app.extensions.toPoint
import app.extensions.unwrapOptionalObservable
import app.incentive.map.IncentiveZoneStateSource
import app.incentive.map.ZoneIncentiveData
import app.melroro.MapViewState.BrowsingMapState
import app.melroro.MapViewState.BrowsingMapState.BrowsingSelection
import app.location2.LocationRepository
import app.map.CameraPosition
import app.map.HubState
import app.map.ZoomLevel
import app.map2.MapPlace
import app.map.di.SafeArea
import app.payment.viewmodel.Fleet
import app.payment.viewmodel.FleetRepository
import app.di.booking.RentalSystemRepository
import app.di.booking.systemContaining
import app.vehicle.VehicleExtended
import arrow.core.Ior
import com.quavedor.data.configuration.model.RentalSystem
import com.quavedor.feature.map.CameraTarget
import io.reactivex.Observable
import com.jakewharton.rx.replayingShare
import java.util.concurrent.TimeUnit

/**
 * The three Observable parameters are the inputs that VehicleMapFactory.create takes. The rest are
 * collaborators. Every BrowsingMapState member is served by a getter at the end of the class that
 * returns one of the private fields.
 */
class VehicleMapViewModel(
    private val systemController: RentalSystemRepository,
    private val fleetsController: FleetRepository,
    private val activityController: ActivityController,
    private val geolocationRepository: LocationRepository,
    private val vehiclesWithIncentivesController: VehicleMatchRepository,
    private val vehicleModelsController: VehicleModelsController,
    private val configurationRepository: ConfigurationRepository,
    private val incentiveZoneMapManager: IncentiveZoneStateSource,
    private val lastBrowsedSystemAndFleetRepository: FleetIncentiveStore,
    private val mapSelection: Observable<HubState>,
    private val mapboxCameraPosition: Observable<CameraPosition>,
    private val fleetSwitchRequest: Observable<String>
) : BrowsingMapState {

    companion object {

        /**
         * Used as the zoom level when centering on the user's location in centerMap.
         */
        private val streetFadeStart = ZoomLevel.STREET.fadeStartFromParent
    }

    /**
     * A null freeFloatingVehicles, or null inner hub maps, marks the placeholder emitted before
     * vehicles load. Once vehicles have loaded, freeFloatingVehicles is at least an empty map.
     */
    private data class FleetVehicles(
        val fleet: Fleet,
        val system: RentalSystem,
        val freeFloatingVehicles: Map<String, VehicleExtended>?,
        val vehiclesInHubs: Map<MapPlace, Map<String, VehicleExtended>?>
    )

    private val systems: Observable<List<RentalSystem>> = systemController.observeSystems()

    /**
     * Carries fleet and system alongside the picked item so activityController can be told the
     * full context. It is mapped down to BrowsingSelection before leaving the class.
     */
    private sealed class VehicleSelection {

        data class Vehicle(
            val from: Fleet,
            val system: RentalSystem,
            val vehicle: VehicleExtended
        ) : VehicleSelection()

        data class HubWithVehicles(
            val from: Fleet,
            val system: RentalSystem,
            val hub: MapPlace,
            val vehiclesInHub: Map<String, VehicleExtended>
        ) : VehicleSelection()

        data object Nothing : VehicleSelection()
    }

    /**
     * Left side of the Ior from buildVehiclesByHub, raised when a vehicle names a hub id the fleet
     * does not know.
     */
    private sealed class HubSelection {
        data object VehicleHubIdNotFoundInConfig : HubSelection()
    }

    /**
     * The 250 ms debounce collapses bursts of camera moves into one system lookup.
     * replay(1).autoConnect connects on the first subscriber and replays the latest system to
     * later ones.
     */
    private val selectedSystem: Observable<Optional<RentalSystem>> = io.reactivex.rxkotlin.Observables
        .combineLatest(
            this.hubList,
            this.mapboxCameraPosition
        )
        .debounce(250L, TimeUnit.MILLISECONDS)
        .map {
            val (systems, camera) = it
            // Falls back to the nearest system within 100 km when the camera is not inside one
            val system = systems.systemContaining(camera.cameraCenter) ?: systems
                .map { system ->
                    camera.cameraCenter.distanceMeters(system.centerPoint) to system
                }
                .minByOrNull { it.first }
                ?.takeIf {
                    // Distance is in metres. A nearest system 120 000 m away gives null, and the
                    // emission is then dropped by the filter below.
                    it.first <= 100_000
                }
                ?.second
            optionalOf(system)
        }
        .filter { it != Optional.None }
        .distinctUntilChanged()
        .startWith(Optional.None)
        .replay(1)
        .autoConnect()

    /**
     * switchMap drops the fleet request of the previous system when the system changes. The
     * destructured value is the Optional's content or null.
     */
    private val selectedSystemWithFleets: Observable<Optional<Pair<RentalSystem, List<Fleet>>>> =
        this.hubs
            .switchMap { (system) ->
                if (system == null) {
                    Observable.just(Optional.None)
                } else {
                    this.fleetsController.getFleetsForSystem(system.systemId)
                        .map { fleets ->
                            when (fleets) {
                                is Optional.Some -> optionalOf(system to fleets.value)
                                Optional.None -> Optional.None
                            }
                        }
                }
            }
            .replayingShare()

    /**
     * Emits the fleet to browse for one system. The first value comes from the stored last-browsed
     * fleet, and later values come from each switch request. Callers must pass a non-empty fleet
     * list, because the first() calls below throw on an empty one.
     */
    private fun loadFleetVehicles(
        system: RentalSystem,
        fleets: List<Fleet>
    ): Observable<Triple<RentalSystem, List<Fleet>, Fleet>> = this.fleetSwitchRequest
        .observeOn(io.reactivex.schedulers.Schedulers.io())
        .map { optionalOf(it) }
        .startWith(
            this.lastBrowsedSystemAndFleetRepository.state.toObservable()
                .map { lastBrowsed ->
                    when (lastBrowsed) {
                        is Optional.Some -> optionalOf(
                            lastBrowsed.value
                                .takeIf { system.systemId == it.systemId }
                                ?.fleetId
                        )
                        Optional.None -> Optional.None
                    }
                }
                .firstOrError()
                .toObservable()
        )
        .map { (fleetId) ->
            // Unknown or missing fleet ids fall back to the first fleet
            val fleet = if (fleetId != null) {
                // Example: with fleets [A, B] and stored id "C", no id matches and A is chosen. A
                // stored fleet from another system becomes null above and also picks A.
                fleets.firstOrNull { it.id == fleetId } ?: fleets.first()
            } else {
                fleets.first()
            }
            Triple(system, fleets, fleet)
        }
        .doOnNext { (system, _, fleet) ->
            this.lastBrowsedSystemAndFleetRepository.observeFleetIncentive(system.systemId, fleet.id).subscribe()
        }

    private val selectedFleetVehicles: Observable<Optional<Triple<RentalSystem, List<Fleet>, Fleet>>> =
        this.selectedSystemWithFleets
            .switchMap { (pair) ->
                if (pair == null || pair.second.isEmpty()) {
                    Observable.just(Optional.None)
                } else {
                    this.loadFleetVehicles(
                        pair.first,
                        pair.second
                    ).map { optionalOf(it) }
                }
            }
            .replayingShare()

    private val selectedFleet: Observable<Optional<Fleet>> = this.hubsWithVehicles
        .map { triple ->
            when (triple) {
                is Optional.Some -> optionalOf(triple.value.third)
                Optional.None -> Optional.None
            }
        }

    private val centerZoomTarget: CameraTarget = CameraTarget.Still

    /**
     * For each selected fleet, a placeholder built from null vehicles is emitted first so hubs can
     * show before the vehicle data arrives. Private fleets skip the excluded-model filter.
     */
    private val fleetVehicles: Observable<FleetVehicles> = this.hubsWithVehicles
        .unwrapOptionalObservable()
        .switchMap { (system, _, fleet) ->
            Observable.combineLatest(
                this.vehiclesWithIncentivesController.observeVehiclesAndIncentives(fleet.id),
                if (fleet.isPrivate) {
                    Observable.just(emptySet<Int>())
                } else {
                    this.vehicleModelsController.observeExcludedModelIds()
                }
            ) { vehicles: Map<String, VehicleExtended>, excludedModelIds: Set<Int> ->
                this.buildVehiclesByHub(
                    fleet,
                    system,
                    if (excludedModelIds.isEmpty()) {
                        vehicles
                    } else {
                        // Removes vehicles whose modelId is excluded. With an empty set, the map
                        // is passed through unfiltered.
                        vehicles.filter { it.value.modelId !in excludedModelIds }
                    }
                )
            }
                .startWith(
                    this.buildVehiclesByHub(
                        fleet,
                        system,
                        null
                    )
                )
        }
        .switchMap { systemVehiclesIor ->
            when (systemVehiclesIor) {
                is Ior.Right -> Observable.just(systemVehiclesIor.value)
                is Ior.Left -> error("Should not be possible to get only Left value")
                is Ior.Both -> {
                    this.validateHub(systemVehiclesIor.leftValue)
                    Observable.just(systemVehiclesIor.rightValue)
                }
            }
        }
        .replayingShare()

    /**
     * Returns null when no current location is known. Otherwise it targets that point at
     * streetFadeStart zoom.
     */
    private fun centerMap(): CameraTarget? = geolocationRepository
        .currentLocation
        ?.toPoint()
        ?.let { currentLocationPoint ->
            CameraTarget.PointZoomLevel(
                point = currentLocationPoint,
                zoomLevel = streetFadeStart,
                safeArea = SafeArea.DEFAULT
            )
        }

    /**
     * Held as a function reference, so the location is read each time it is invoked rather than at
     * construction.
     */
    private val centerMapAction: () -> CameraTarget? = this::centerMap

    private val selectionState: Observable<BrowsingSelection> =
        this.combineSelection(this.mapSelection, this.mapboxCameraPosition)
            .replayingShare()

    /**
     * Built once at construction from the stream of selected vehicle ids. A hub or no selection
     * maps to None.
     */
    private val incentiveZoneState: ZoneIncentiveData =
        this.incentiveZoneMapManager.buildZoneStates(this.vehicleIdForSelection(this.selection), false)

    private val vehiclesInHubs: Observable<Map<MapPlace, Map<String, VehicleExtended>?>> = this.fleetVehicles
        .map { it.vehiclesInHubs }

    private val freeFloatingVehicles: Observable<Optional<Map<String, VehicleExtended>>> = this.fleetVehicles
        .map { optionalOf(it.freeFloatingVehicles) }

    private fun validateHub(hubSelection: HubSelection): Unit = when (hubSelection) {
        HubSelection.VehicleHubIdNotFoundInConfig -> {
            this.configurationRepository.requestRefresh()
        }
    }

    // Groups the vehicles by hub; vehicles without a known hub stay free floating
    private fun buildVehiclesByHub(
        fleet: Fleet,
        system: RentalSystem,
        vehicles: Map<String, VehicleExtended>?
    ): Ior<HubSelection, FleetVehicles> {
        // Hubs are keyed by Long id, so a vehicle's hubId is converted to Long before lookup.
        val hubs = fleet.hubsOrEmpty
        var hubIdNotFound = false
        val fleetVehicles = if (vehicles == null) {
            FleetVehicles(
                fleet = fleet,
                system = system,
                freeFloatingVehicles = null,
                vehiclesInHubs = hubs.values.associateWith { null }
            )
        } else {
            // Every known hub starts with an empty map so hubs without vehicles still appear in
            // the result.
            val vehiclesByHub = hubs.values
                .associateWith { emptyMap<String, VehicleExtended>() }
            val vehiclesByHubId = LinkedHashMap<Long?, MutableMap<String, VehicleExtended>>()
            for ((id, vehicle) in vehicles) {
                // Example: with hubs {5}, a vehicle with hubId 7 gets key null. That vehicle lands
                // among the free-floating ones, and the method returns Ior.Both.
                val hubId = vehicle.hubId?.toLong()
                    ?.let { id ->
                        if (hubs.containsKey(id)) {
                            id
                        } else {
                            hubIdNotFound = true
                            null
                        }
                    }
                // LinkedHashMap keeps vehicles in the order of the input map within each group.
                vehiclesByHubId.getOrPut(hubId) { LinkedHashMap() }[id] = vehicle
            }
            // Hub ids are turned into MapPlace keys. partitionByNullKey then separates the
            // null-key group, which holds free-floating vehicles, from the hub groups.
            vehiclesByHubId
                .mapKeys { (hubId) ->
                    hubId?.let { id -> hubs[id] }
                }
                .partitionByNullKey()
                .let { (noHubVehicles, hubVehicles) ->
                    FleetVehicles(
                        fleet = fleet,
                        system = system,
                        freeFloatingVehicles = noHubVehicles ?: emptyMap(),
                        vehiclesInHubs = vehiclesByHub + hubVehicles
                    )
                }
        }
        return if (hubIdNotFound) {
            Ior.Both(HubSelection.VehicleHubIdNotFoundInConfig, fleetVehicles)
        } else {
            Ior.Right(fleetVehicles)
        }
    }

    /**
     * Emits nothing until fleetVehicles has emitted once; the final startWith covers that gap.
     */
    private fun combineSelection(
        mapSelection: Observable<HubState>,
        mapboxCameraPosition: Observable<CameraPosition>
    ): Observable<BrowsingSelection> = Observable.combineLatest(
        Observable.merge(
            mapSelection,
            // Zooming out to the world view clears the selection
            mapboxCameraPosition
                .filter { it.mapboxZoomLevel == ZoomLevel.WORLD }
                .map { HubState.Nothing }
        ),
        this.fleetVehicles
    ) { hub: HubState, fleetVehicles: FleetVehicles ->
        val (fleet, system, freeFloatingVehicles, vehiclesInHubs) = fleetVehicles
        // An id not found in the current data, including in the placeholder whose free-floating
        // map is null, resolves to Nothing.
        when (hub) {
            HubState.Nothing -> VehicleSelection.Nothing
            is HubState.Vehicle -> freeFloatingVehicles
                ?.get(hub.id)
                ?.let { vehicle -> VehicleSelection.Vehicle(fleet, system, vehicle) }
                ?: VehicleSelection.Nothing
            is HubState.HubWithInitializedVehicles -> vehiclesInHubs.entries
                .firstOrNull { it.key.id == hub.hubId }
                ?.let { (place, vehicles) ->
                    VehicleSelection.HubWithVehicles(fleet, system, place, vehicles ?: emptyMap())
                }
                ?: VehicleSelection.Nothing
        }
    }
        .distinctUntilChanged()
        .doOnNext { selection ->
            when (selection) {
                is VehicleSelection.Vehicle -> this.activityController.selectVehicle(
                    selection.from,
                    selection.system,
                    selection.vehicle
                )
                is VehicleSelection.HubWithVehicles -> this.activityController.selectHub(
                    selection.from,
                    selection.system,
                    selection.hub,
                    selection.vehiclesInHub.values
                )
                // The initial startWith Nothing is added after this step, so it never triggers
                // returnToIdle.
                VehicleSelection.Nothing -> this.activityController.returnToIdle()
            }
        }
        .map { selection ->
            when (selection) {
                is VehicleSelection.Vehicle -> BrowsingSelection.Vehicle(selection.vehicle)
                is VehicleSelection.HubWithVehicles -> BrowsingSelection.HubWithVehicles(selection.hub, selection.vehiclesInHub)
                VehicleSelection.Nothing -> BrowsingSelection.Nothing
            }
        }
        .startWith(BrowsingSelection.Nothing)

    /**
     * Only a single selected vehicle yields an id. Hubs and no selection give None.
     */
    private fun vehicleIdForSelection(
        selection: Observable<BrowsingSelection>
    ): Observable<Optional<String>> = selection.map {
        when (it) {
            is BrowsingSelection.Vehicle -> Optional.Some(it.vehicle.id)
            is BrowsingSelection.HubWithVehicles, is BrowsingSelection.Nothing -> Optional.None
        }
    }

    /**
     * Creates a view model for one set of map inputs.
     */
    interface VehicleMapFactory {

        fun create(
            mapSelection: Observable<HubState>,
            mapboxCameraPosition: Observable<CameraPosition>,
            fleetSwitchRequest: Observable<String>
        ): VehicleMapViewModel
    }

    override val hubList: Observable<List<RentalSystem>>
        get() = this.systems

    override val hubsWithVehicles: Observable<Optional<Triple<RentalSystem, List<Fleet>, Fleet>>>
        get() = this.selectedFleetVehicles

    override val selection: Observable<BrowsingSelection>
        get() = this.selectionState

    /**
     * Returns the free-floating vehicles of the selected fleet.
     */
    override val vehiclesByHub: Observable<Optional<Map<String, VehicleExtended>>>
        get() = this.freeFloatingVehicles

    /**
     * Returns the selected system, which may be None.
     */
    override val hubs: Observable<Optional<RentalSystem>>
        get() = this.selectedSystem

    /**
     * Always returns CameraTarget.Still.
     */
    override val mapController: CameraTarget
        get() = this.centerZoomTarget

    override val hubVehicles: Observable<Map<MapPlace, Map<String, VehicleExtended>?>>
        get() = this.vehiclesInHubs

    override val route: ZoneIncentiveData
        get() = this.incentiveZoneState

    /**
     * Returns the centerMap reference, which yields null when no location is known.
     */
    override val boundsProvider: () -> CameraTarget?
        get() = this.centerMapAction

    /**
     * Returns the selected fleet, or None when no system or no fleets are available.
     */
    override val vehicles: Observable<Optional<Fleet>>
        get() = this.selectedFleet
}
