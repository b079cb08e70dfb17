/*
 * Supplies the map state while the user walks to one vehicle: a camera target, a walking route,
 * the vehicle's system and fleet, incentive zones, hub drop-off data and the selected hub. Each
 * location update either reuses the last fetched route through a RouteSnapper or fetches a new
 * one, and the result is stored in cachedRoutePoints. centerMap reads that cache, so
 * boundsProvider follows the newest route, while mapController keeps the target computed during
 * construction.
 */
package app.melroro

import app.melroro.MapViewState.ApproachingMapState
import app.melroro.MapViewState.ApproachingMapState.ApproachingSelection
import app.map.di.MapPresenterState
import app.map.di.SafeArea
import com.quavedor.data.configuration.model.VehicleModel
import com.quavedor.data.configuration.model.RentalSystem
import com.quavedor.feature.map.CameraTarget
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import app.extensions.Optional
import app.extensions.boundingBoxAround
import app.extensions.interpolate
import app.extensions.optionalOf
import app.extensions.toPoint
import app.payment.viewmodel.Fleet
import app.payment.viewmodel.FleetRepository
import app.map.style.extendWithPoints
import app.map.style.union
import app.incentive.map.HubIncentiveData
import app.incentive.map.HubIncentiveDataProvider
import app.incentive.map.HubWithIncentive
import app.incentive.map.IncentiveZoneStateSource
import app.incentive.map.ZoneIncentiveData
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import app.location2.LocationRepository
import logging.Logger
import app.map.HubState
import app.map.ZoomLevel
import app.route.RouteRepository
import app.route.RouteSnapper
import app.di.booking.RentalSystemRepository
import app.vehicle.SimpleVehicle
import app.vehicle.Vehicle

class ApproachMapController(
    private val geolocationRepository: LocationRepository,
    // Route depends on the user location and the vehicle position
    private val walkingDirectionsController: RouteRepository,
    private val systemsController: RentalSystemRepository,
    private val fleetsController: FleetRepository,
    private val cameraCenterableController: MapPresenterState,
    private val hubsDropOffMelroRoManager: HubIncentiveDataProvider,
    private val incentiveZoneMapManager: IncentiveZoneStateSource,
    private val mapSelection: Observable<HubState>,
    approachedVehicle: SimpleVehicle,
    private val configuration: VehicleModel?,
) : ApproachingMapState {

    /**
     * Takes only the per-approach values; the repositories in the constructor are not among its
     * parameters.
     */
    interface Factory {
        fun create(approachedVehicle: SimpleVehicle, configuration: VehicleModel?, mapSelection: Observable<HubState>): ApproachMapController
    }

    private val detailedVehicle = DetailedVehicleImpl(
        approachedVehicle,
        configuration
    )

    /**
     * With a known user location the box spans user and vehicle, widened by a 100.0 box around
     * their midpoint so two close points still give a usable frame; without one the camera zooms
     * on the vehicle at the street level's fadeEndFromParent.
     */
    private fun createDefaultZoomTarget(): CameraTarget {
        val userLocation = geolocationRepository.currentLocation?.toPoint()
        val vehiclePoint = detailedVehicle.position
        return if (userLocation != null) {
            val center = userLocation.interpolate(vehiclePoint, 0.5)
            val zoomBoundingBox = BoundingBox.fromPoints(vehiclePoint, userLocation)
                .union(center.boundingBoxAround(100.0))
            CameraTarget.BoundingBoxZoom(zoomBoundingBox, defaultApproachMode)
        } else {
            CameraTarget.PointZoomLevel(
                vehiclePoint,
                ZoomLevel.STREET.fadeEndFromParent,
                defaultApproachMode
            )
        }
    }

    /**
     * Emits the one detailed vehicle and completes.
     */
    private val approachStateObservable: Observable<DetailedVehicle> = Observable.just(detailedVehicle)

    /**
     * first() and last() throw on an empty list, so callers must pass a non-empty one, which
     * centerMap checks. The box starts around the midpoint of the route's ends and grows to
     * contain every point.
     */
    private fun createRouteZoomTarget(points: List<Point>): CameraTarget.BoundingBoxZoom {
        val center = points.first().interpolate(points.last(), 0.5)
        return CameraTarget.BoundingBoxZoom(
            center.boundingBoxAround(100.0).extendWithPoints(points),
            defaultApproachMode
        )
    }

    private fun routePointsFlow(vehicle: Vehicle): Observable<List<Point>> {
        var snapper: RouteSnapper? = null
        // timeout errors the stream if no location arrives within 3 seconds of subscribing or of
        // the previous location.
        val locationUpdates = geolocationRepository.locations
            .timeout(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
        // The camera is centered only once, when the first route arrives
        val centeredOnce = AtomicBoolean(false)

        return locationUpdates.flatMap { myLocation ->
            val myLocationPoint = myLocation.getOrNull() ?: return@flatMap Observable.just(emptyList<Point>())
            // Null means the snapper cannot serve this location, or no route has been fetched yet,
            // so a new route is requested.
            val reusedRoute = snapper?.remainingRouteFrom(myLocationPoint.toPoint())
            if (reusedRoute != null) {
                Observable.just(reusedRoute).doOnNext { Logger.log("Route was reused") }
            } else {
                walkingDirectionsController.fetchRoutePoints(myLocationPoint.toPoint(), vehicle.position)
                    .doOnNext {
                        // Each fetched route replaces the snapper, so later locations are matched
                        // against the newest route.
                        snapper = RouteSnapper(it)
                    }
            }
        }
            .doOnNext { cachedRoutePoints = it }
            .doOnNext {
                // compareAndSet lets only one emission trigger centering, even when emissions
                // arrive on different threads.
                if (centeredOnce.compareAndSet(false, true)) {
                    cameraCenterableController.center(centerMap())
                }
            }
    }

    private val systemId: String
        get() = detailedVehicle.modelName

    private val fleetSystemId: String
        get() = detailedVehicle.vehicleName

    private val systemsStateObservable = systemsController.systemById(systemId)

    private val fleetsStateObservable = fleetsController.getFleet(systemId, fleetSystemId)

    /**
     * Runs before cachedRoutePoints holds any route, so this is the user-and-vehicle default
     * target, fixed for the controller's life.
     */
    private val defaultZoomTarget: CameraTarget = centerMap()

    private fun centerMap(): CameraTarget {
        val calculatedRoutePoints = cachedRoutePoints
        return if (calculatedRoutePoints.isNullOrEmpty()) createDefaultZoomTarget()
        else createRouteZoomTarget(calculatedRoutePoints)
    }

    override val approachingVehicles: Observable<DetailedVehicle> get() = approachStateObservable
    override val selection: Observable<ApproachingSelection> get() = selectionStateObservable
    override val hubs: Observable<Optional<RentalSystem>> get() = systemsStateObservable
    override val mapController: CameraTarget get() = defaultZoomTarget

    /**
     * Built once, so all subscribers share the same snapper and centering flag; nothing upstream
     * is subscribed until this is.
     */
    override val approachingRoute: Observable<List<Point>> = routePointsFlow(detailedVehicle)

    private var cachedRoutePoints: List<Point>? = null

    /**
     * Builds zone states for a stream holding only the approached vehicle's id.
     */
    private val incentiveZoneState = incentiveZoneMapManager.buildZoneStates(
        Observable.just<Optional<String>>(Optional.Some(approachedVehicle.id)),
        false,
    )
    override val route: ZoneIncentiveData
        get() = incentiveZoneState

    override val vehicles: Observable<Optional<Fleet>>
        get() = fleetsStateObservable

    /**
     * A function reference, so each boundsProvider call reruns centerMap with the route cached at
     * that moment.
     */
    private val centerMapProvider: () -> CameraTarget = ::centerMap

    override val boundsProvider: () -> CameraTarget
        get() = centerMapProvider

    private val hubsDropOffState = hubsDropOffMelroRoManager.buildHubIncentiveData(
        vehicles.map {
            when (it) {
                is Optional.Some -> it.value.hubs.optionalOf()
                Optional.None -> Optional.None
            }
        },
        detailedVehicle.id,
        false,
    )

    override fun melroRo(): HubIncentiveData = hubsDropOffState

    /**
     * Nothing and Vehicle states, or a hub id absent from the incentive map, give Nothing;
     * startWith makes Nothing the first value before both sources have emitted.
     */
    private val selectionStateObservable = Observables.combineLatest(
        mapSelection,
        melroRo().hubs
    ) { hubState: HubState, hubs: Map<Long, HubWithIncentive> ->
        when (hubState) {
            HubState.Nothing, is HubState.Vehicle -> ApproachingSelection.Nothing
            is HubState.HubWithInitializedVehicles -> hubs[hubState.hubId]?.let { ApproachingSelection.Hub(it) } ?: ApproachingSelection.Nothing
        }
    }.distinctUntilChanged().startWith(ApproachingSelection.Nothing)

    companion object {
        // Safe-area mode used by both kinds of camera target built here.
        private val defaultApproachMode: SafeArea = SafeArea.EXPECT_APPROACHING
    }
}
