package app.melroro

import com.quavedor.data.configuration.model.VehicleModel
import com.quavedor.data.configuration.model.RentalSystem
import com.quavedor.feature.map.CameraTarget
import app.payment.viewmodel.Fleet
import app.payment.viewmodel.FleetRepository
import app.incentive.map.HubIncentiveData
import app.incentive.map.HubIncentiveDataProvider
import app.incentive.map.IncentiveZoneStateSource
import app.incentive.map.ZoneIncentiveData
import app.map.HubState
import app.map.di.SafeArea
import app.extensions.Optional
import app.extensions.toOptional
import app.di.booking.RentalSystemRepository
import app.melroro.MapViewState.RidingMapState
import io.reactivex.Observable
import com.jakewharton.rx.replayingShare
import app.vehicle.SimpleVehicle

/**
 * Map state shown while the user is riding a vehicle.
 *
 * @param systemsController the rental system repository, used to retrieve the rental system of the ridden vehicle;
 * @param fleetsController the fleet repository, used to retrieve the fleet of the ridden vehicle;
 * @param mapSelection the selection view state, used to update the map selection;
 * @param riddenVehicle the vehicle that the user is currently riding;
 * @param configuration the country configuration, passed on to the detailed vehicle;
 */
class ZoneMapPresenter
constructor(
    private val systemsController: RentalSystemRepository,
    private val fleetsController: FleetRepository,
    private val hubsDropOffMelroRoManager: HubIncentiveDataProvider,
    private val incentiveZoneMapManager: IncentiveZoneStateSource,
    private val mapSelection: Observable<HubState>,
    private val riddenVehicle: SimpleVehicle,
    private val configuration: VehicleModel?,
) : RidingMapState {

    // Built once and shared, so the vehicle stream, the ids used for the rental system and fleet
    // lookups, and the zone and hub queries all see the same vehicle.
    private val detailedVehicle =
        DetailedVehicleImpl(riddenVehicle, configuration)

    // The vehicles to be shown on the map
    override val ridingVehicles: Observable<DetailedVehicle> =
        Observable.just(detailedVehicle)

    // The rental system of the ridden vehicle
    override val hubs: Observable<Optional<RentalSystem>> =
        systemsController
            .systemById(systemId())
            .replayingShare()

    // The fleet of the ridden vehicle
    override val vehicles: Observable<Optional<Fleet>> =
        fleetsController.getFleet(systemId(), fleetId())

    // Evaluated once at construction; boundsProvider instead builds a fresh target on each call.
    override val mapController: CameraTarget = centerMap()

    // Incentive zones for the ridden vehicle
    override val route: ZoneIncentiveData =
        incentiveZoneMapManager.buildZoneStates(Observable.just(Optional.Some(detailedVehicle.id)), true)

    // A function reference, so each caller gets a new follow-user target instead of sharing one
    // instance.
    override val boundsProvider: () -> CameraTarget = ::centerMap

    // Backed by a lazy property, so the hub incentive data is built on first call and reused
    // afterwards.
    override fun melroRo(): HubIncentiveData = hubFeatures

    // Get the active fleet id from the ridden vehicle
    private fun fleetId() = detailedVehicle.vehicleName

    // Get the active system id from the ridden vehicle
    private fun systemId(): String =
        detailedVehicle.modelName

    // The selection state of the hubs, it is a combination of the map selection and the hubs
    override val selection: Observable<RidingMapState.RidingSelection> by lazy {
        Observable.combineLatest(mapSelection, melroRo().hubs) { hub, hubs ->
            when (hub) {
                // Only an initialized hub that is present in the current hub map counts as a
                // selection; an unknown hub id falls back to no selection.
                HubState.Nothing,
                is HubState.Vehicle -> RidingMapState.RidingSelection.Nothing
                is HubState.HubWithInitializedVehicles -> hubs[hub.hubId]
                    ?.let(RidingMapState.RidingSelection::Hub)
                    ?: RidingMapState.RidingSelection.Nothing
            }
        }
            .distinctUntilChanged()
            .startWith(RidingMapState.RidingSelection.Nothing)
    }

    // The hubs of the fleet with their drop-off incentives
    private val hubFeatures: HubIncentiveData by lazy {
        // Lazy because it reads vehicles, which is declared above but must be initialized before
        // this runs; selection (lazy too, since a delegate declared below it is not yet set during
        // construction) calls melroRo when first read.
        hubsDropOffMelroRoManager.buildHubIncentiveData(
            hubsObservable = vehicles.map {
                // A missing fleet yields no hubs, so the incentive data receives None instead of
                // an empty hub list.
                when (it) {
                    is Optional.Some -> it.value.hubs.toOptional()
                    Optional.None -> Optional.None
                }
            },
            vehicleId = detailedVehicle.id,
            includeNearbyHub = true,
        )
    }

    // Follows the user with the riding safe area until the map is moved by hand.
    private fun centerMap(): CameraTarget.FollowUserUntilMoved =
        CameraTarget.FollowUserUntilMoved(safeArea = SafeArea.EXPECT_RIDING)

    interface Factory {
        fun create(
            riddenVehicle: SimpleVehicle,
            configuration: VehicleModel?,
            mapSelection: Observable<HubState>,
        ): ZoneMapPresenter
    }
}
