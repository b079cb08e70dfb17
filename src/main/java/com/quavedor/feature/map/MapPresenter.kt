/*
 * Turns the current activity and the vehicle models into one of three map controllers (browsing,
 * approaching or riding) and pushes each into a relay. Every public stream for the map screen is
 * derived from whichever controller is current, so it follows controller switches through
 * switchMap. bindIntents must run first: it wires the view's intents into each new controller and
 * feeds the relay. Camera moves go out through cameraCenterableController, or straight to the
 * attached view, which is held only between attachView and detachView.
 */
package com.quavedor.feature.map

import app.activity.ActivityController
import app.activity.ActivityState
import app.account2.HubVehicle
import app.location2.LocationRepository
import com.quavedor.data.configuration.model.VehicleModel
import com.jakewharton.rx3.replayingShare
import com.jakewharton.rxrelay3.BehaviorRelay
import com.mapbox.geojson.Point
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.ofType
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import app.accountwarning.AccountWarningViewModel
import app.accountwarning.AccountWarningState
import app.di.booking.RentalSystemRepository
import app.map.di.MapPresenterState
import app.map.di.SafeArea
import app.extensions.Optional
import app.extensions.filterSome
import app.extensions.toV3
import app.configuration.VehicleModelsController
import app.map.CameraPosition
import app.map.ZoomLevel
import app.map.toZoomLevel
import app.vehicle.SimpleVehicle
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import app.melroro.ApproachMapController
import app.melroro.MapViewState
import app.melroro.MapControllerData
import app.melroro.MapLayerMapper
import app.melroro.ZoneMapPresenter
import app.melroro.VehicleMapViewModel
import app.incentive.map.NearbyHub
import app.incentive.map.NearbyZoneResult

/**
 * mapDataMapboxMapper is a plain constructor parameter rather than a property, so it is only used
 * while mapData is built during construction.
 */
class MapPresenter(
    private val activityController: ActivityController,
    private val mapCenterInitializer: CameraTargetResolver,
    private val geolocationRepository: LocationRepository,
    private val browsingMapControllerFactory: VehicleMapViewModel.VehicleMapFactory,
    private val approachingMapControllerFactory: ApproachMapController.Factory,
    private val ridingMapControllerFactory: ZoneMapPresenter.Factory,
    private val systemsController: RentalSystemRepository,
    private val cameraCenterableController: MapPresenterState,
    private val vehicleModelsController: VehicleModelsController,
    private val userAccountErrorObservableProvider: AccountWarningViewModel,
    mapDataMapboxMapper: MapLayerMapper,
    private val presentHubPreviewController: HubAddressResolver
) : MviBasePresenter<MapView2, VehicleMapViewModel>() {

    /**
     * Replaced by each new controller's boundsProvider in bindIntents and null before the first
     * one; onRecenterRequested asks it for the controller's preferred framing.
     */
    private var cameraTargetProvider: (() -> CameraTarget?)? = null
    /**
     * Set in attachView and cleared in detachView; every direct zoom call goes through ?. and is
     * silently skipped while no view is attached.
     */
    private var mapView: MapView2? = null

    /**
     * A BehaviorRelay never completes or errors, so the streams below outlive controller switches,
     * and new subscribers get the current controller at once.
     */
    private val controllers = BehaviorRelay.create<MapViewState>()

    /**
     * The doOnNext tells systemsController about every system emission; replayingShare runs that
     * side effect once per emission however many streams observe currentSystem.
     */
    private val currentSystem = controllers
        .switchMap { it.hubs.toV3() }
        .doOnNext { systemsController.selectSystem(it) }
        .replayingShare()

    private val currentFleet = controllers
        .switchMap { it.vehicles.toV3() }
        .replayingShare()

    /**
     * Only the browsing controller offers a fleet selection; the other controllers emit None, so
     * the fleet overlay and the private-fleet flag fall back to their off values.
     */
    private val fleetSelection = controllers
        .switchMap { controller ->
            if (controller is MapViewState.BrowsingMapState) {
                controller.hubsWithVehicles.toV3()
            } else {
                Observable.just(Optional.None)
            }
        }
        .replayingShare()

    // The fleet sheet is only offered when there is more than one fleet to choose from
    val dorreRixState: Observable<FleetOverlayState> = fleetSelection.map { (selection) ->
        selection
            ?.takeIf { (_, fleets) -> fleets.size >= 2 }
            ?.let { (system, fleets, currentFleet) ->
                FleetOverlayState.Enabled(currentFleet, fleets, system.boundingBox)
            }
            ?: FleetOverlayState.Disabled
    }

    /**
     * with(mapDataMapboxMapper) brings toLayerModel into scope; the layer model is rebuilt only
     * when the controller itself changes.
     */
    val mapData: Observable<MapControllerData> = with(mapDataMapboxMapper) {
        controllers.map { it.toLayerModel() }
    }

    /**
     * Pairs the rental-active flag with the current controller; switchMap drops the previous hub
     * subscription whenever either changes, and browsing always hides the sheet.
     */
    val hubPreviewState: Observable<MapSheetState> = Observables.combineLatest(
        activityController.activityStream.toV3()
            .map { it is ActivityState.RentalActivity }
            .distinctUntilChanged(),
        controllers
    ).switchMap { (rentalActive, controller) ->
        when (controller) {
            is MapViewState.BrowsingMapState -> Observable.just<MapSheetState>(MapSheetState.Hide)
            is MapViewState.ApproachingMapState -> controller.selection.toV3().switchMap { preview ->
                when (preview) {
                    is MapViewState.ApproachingMapState.ApproachingSelection.Hub ->
                        presentHubPreviewController.observeHub(preview.hubWithIncentive, rentalActive).toV3()

                    // With nothing selected while approaching, the sheet is hidden rather than
                    // left showing the last hub.
                    MapViewState.ApproachingMapState.ApproachingSelection.Nothing ->
                        Observable.just<MapSheetState>(MapSheetState.Hide)
                }
            }

            is MapViewState.RidingMapState -> controller.selection.toV3().switchMap { preview ->
                when (preview) {
                    is MapViewState.RidingMapState.RidingSelection.Hub ->
                        presentHubPreviewController.observeHub(preview.hubWithIncentive, rentalActive).toV3()

                    MapViewState.RidingMapState.RidingSelection.Nothing ->
                        Observable.just<MapSheetState>(MapSheetState.Hide)
                }
            }
        }
    }.distinctUntilChanged().replayingShare()

    /**
     * Reads the system's qrCodeCheckin flag, which decides whether the check-in overlay may
     * appear; distinctUntilChanged keeps repeats of the same system from re-emitting.
     */
    private val fleetSelectionEnabled = currentSystem
        .filterSome()
        .map { it.qrCodeCheckin }
        .distinctUntilChanged()

    val fleetNotEmpty: Observable<Boolean> = currentFleet
        .filterSome()
        .map { currentFleet -> currentFleet.vehicles.isNotEmpty() }
        .distinctUntilChanged()

    /**
     * The combiner needs one value from each of the four sources before it emits anything.
     * Example: with selectionEnabled false and hasVehicles true, a RentalActivity yields CheckOut
     * and is kept, while Idle yields CheckIn and is then turned into Hidden by the check below.
     */
    val mapOverlayState: Observable<DorreRixState> = Observables.combineLatest(
        fleetSelectionEnabled,
        fleetNotEmpty,
        activityController.activityStream.toV3(),
        fleetSelection
    ) { selectionEnabled, hasVehicles, activity, (selection) ->
        if (!selectionEnabled && !hasVehicles) {
            // With neither check-in nor vehicles available, nothing is shown regardless of
            // activity.
            DorreRixState.Hidden
        } else {
            val state = when (activity) {
                is ActivityState.InstantRentalStarting,
                is ActivityState.StartingDirectRental,
                is ActivityState.RentalEnded,
                ActivityState.Idle,
                is ActivityState.StartingReservation -> {
                    // The labeled return leaves the whole combiner with Hidden when no fleet
                    // selection exists, such as while a non-browsing controller is current.
                    val (system, _, currentFleet) = selection
                        ?: return@combineLatest DorreRixState.Hidden
                    // These pre-activity states open the sheet at FULL; the reservation and hub
                    // states below use MINIMIZED.
                    DorreRixState.CheckIn(system.id, currentFleet.id, DorreRixState.SheetDetent.FULL)
                }

                is ActivityState.RentalActivity -> DorreRixState.CheckOut

                is ActivityState.ReservationActivity -> DorreRixState.CheckIn(
                    activity.reservation.systemId,
                    activity.reservation.vehicleName,
                    DorreRixState.SheetDetent.MINIMIZED
                )

                is ActivityState.HubActivity -> DorreRixState.CheckIn(
                    activity.inSystem.id,
                    activity.from.id,
                    DorreRixState.SheetDetent.MINIMIZED
                )
            }
            // Each overlay kind is only shown while its own source is enabled
            when {
                !selectionEnabled && state is DorreRixState.CheckIn -> DorreRixState.Hidden
                !hasVehicles && state is DorreRixState.CheckOut -> DorreRixState.Hidden
                else -> state
            }
        }
    }.distinctUntilChanged()

    /**
     * third is the currently selected fleet, the same component destructured as currentFleet
     * above; no selection counts as false.
     */
    val nonDefaultFleetSelected: Observable<Boolean> = fleetSelection
        .map { (selection) -> selection != null && selection.third.isPrivate }
        .distinctUntilChanged()

    /**
     * distinctUntilChanged keeps repeated RentalEnded states for the same rental from emitting its
     * id more than once in a row.
     */
    val finishedRentalIds: Observable<String> = activityController.activityStream.toV3()
        .ofType<ActivityState.RentalEnded>()
        .map { it.rental.rentalId }
        .distinctUntilChanged()

    /**
     * Browsing always reports NoObjectNearby; the other two controllers let MapTarget.select pick
     * from the latest nearby zone and nearby hub.
     */
    val areaOverlayState: Observable<MapTarget> = controllers.switchMap { controller ->
        when (controller) {
            is MapViewState.BrowsingMapState -> Observable.just(MapTarget.NoObjectNearby)
            is MapViewState.ApproachingMapState -> Observables.combineLatest(
                controller.route.incentiveNearbyZone.toV3(),
                controller.melroRo().nearbyHub.toV3()
            ) { zone, hub -> MapTarget.select(zone, hub) }

            is MapViewState.RidingMapState -> Observables.combineLatest(
                controller.route.incentiveNearbyZone.toV3(),
                controller.melroRo().nearbyHub.toV3()
            ) { zone, hub -> MapTarget.select(zone, hub) }
        }
    }

    /**
     * Targets passed to cameraCenterableController.center, including those from bindIntents, come
     * back out here for the view.
     */
    val cameraUpdates: Observable<CameraTarget> = cameraCenterableController.cameraTargets.toV3()

    val accountErrors: Observable<AccountWarningState> = userAccountErrorObservableProvider.state.toV3()

    /**
     * Holds the intent connections and the controller pipeline; it is disposed only in destroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds subscriptions bound to one attached view; clear() cancels them on detach and still
     * accepts new ones after the next attach.
     */
    private val controllerDisposables = CompositeDisposable()

    override fun attachView(view: MapView2) {
        super.attachView(view)
        mapView = view
    }

    /**
     * Clearing controllerDisposables before dropping the view stops a pending initializeMapCenter
     * from zooming a detached view.
     */
    override fun detachView() {
        super.detachView()
        controllerDisposables.clear()
        mapView = null
    }

    override fun bindIntents() {
        // Mosby's intents take one observer; each controller (and the camera below) subscribes them anew.
        val mapSelection = intent { it.hubStates() }.publish()
        mapSelection.connect().toV3().addTo(disposables)
        val fleetSwitchRequests = intent { it.fleetSwitchRequests() }.publish()
        fleetSwitchRequests.connect().toV3().addTo(disposables)
        // replay(1) hands the latest camera state to a newly built browsing controller immediately
        // instead of making it wait for the next camera move.
        val cameraStates = intent { it.cameraStates() }.replay(1)
        cameraStates.connect().toV3().addTo(disposables)

        // Each vehicle-model emission recomputes the state, but distinctUntilChanged on the
        // data-class states means a controller is rebuilt only when the state really changes.
        // Example: Idle followed by a model update maps to Browsing twice, and the second is
        // dropped.
        activityController.activityStream.toV3()
            .switchMap { activity ->
                vehicleModelsController.vehicleModels.toV3().map { activity to it }
            }
            .map { mapToControllerState(it) }
            .distinctUntilChanged()
            .doOnNext { Timber.d("Switched current controller to : $it") }
            .map { state ->
                when (state) {
                    // The raw camera states are reduced to a zoom level and centre, and duplicates
                    // are removed, so the browsing controller only reacts to real moves.
                    MapControllerState.Browsing -> browsingMapControllerFactory.create(
                        mapSelection,
                        cameraStates
                            .map { cameraPosition ->
                                CameraPosition(cameraPosition.toZoomLevel(), cameraPosition.center)
                            }
                            .distinctUntilChanged(),
                        fleetSwitchRequests.map { (fleetId) -> fleetId }
                    )

                    is MapControllerState.Approaching -> approachingMapControllerFactory.create(
                        state.vehicle,
                        state.vehicleModel,
                        mapSelection
                    )

                    is MapControllerState.Riding -> ridingMapControllerFactory.create(
                        state.vehicle,
                        state.vehicleModel,
                        mapSelection
                    )
                }
            }
            .doOnNext { cameraTargetProvider = it.boundsProvider }
            .doOnNext { cameraCenterableController.center(it.mapController) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(controllers)
            .addTo(disposables)

        // Every fleet switch also moves the camera to the bounding box carried by the request.
        fleetSwitchRequests.toV3()
            .subscribe { request ->
                cameraCenterableController.center(
                    CameraTarget.BoundingBoxZoom(request.zoomTo, SafeArea.DEFAULT)
                )
            }
            .addTo(disposables)
    }

    /**
     * After dispose the composite rejects and disposes anything added later, so the presenter
     * cannot be rebound once destroyed.
     */
    override fun destroy() {
        super.destroy()
        disposables.dispose()
    }

    /**
     * The single resolved target is applied on the main thread only if a view is still attached;
     * the subscription is tied to the current view through controllerDisposables.
     */
    fun initializeMapCenter() {
        mapCenterInitializer.resolve().toV3()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { cameraTarget ->
                mapView?.zoomTo(cameraTarget)
            })
            .addTo(controllerDisposables)
    }

    fun onPresetSelected(it: HubVehicle) {
        // Only the vehicle of the hub entry is forwarded; the activity stream then drives any
        // controller change.
        activityController.selectVehicleInHub(it.vehicle)
    }

    fun exitActivity() {
        activityController.returnToIdle()
    }

    fun cancelActivity() {
        activityController.cancelReservation()
    }

    fun showLocation(location: Point) {
        mapView?.zoomTo(
            CameraTarget.LatLngToUnobstructedArea(location, SafeArea.EXPECT_VEHICLE_PANE),
            false
        )
    }

    /**
     * blockingFirst blocks the caller until observeSystems emits. The function returns null when
     * no system has that id, the system has no bounding box or no view is attached.
     */
    fun focusOnSystem(systemId: String): Unit? =
        systemsController.observeSystems().blockingFirst()
            .find { it.id == systemId }
            ?.boundingBox
            ?.let { boundingBox ->
                val cameraTarget = CameraTarget.BoundingBoxZoom(boundingBox, SafeArea.DEFAULT)
                mapView?.zoomTo(cameraTarget)
            }

    fun onStreetPointSelected(point: Point) {
        mapView?.zoomTo(
            CameraTarget.PointZoomLevel(point, ZoomLevel.STREET.fadeEndFromParent, SafeArea.DEFAULT)
        )
    }

    /**
     * Returns null with no view attached. The current controller's framing is applied first; a
     * user-following camera is then reset only when no location is known, and otherwise the
     * selection is cleared.
     */
    fun onRecenterRequested(): Unit? = mapView?.let { view ->
        cameraTargetProvider?.invoke()?.let { view.zoomTo(it, true) }
        if (view.isFollowingUser) {
            if (geolocationRepository.currentLocation == null) {
                view.resetCamera()
            }
        } else {
            view.clearSelection()
        }
    }

    /**
     * Browsing covers every activity without a reserved or rented vehicle. The model lookup by
     * modelId yields null when the model is absent from the map, hence the nullable vehicleModel.
     */
    private fun mapToControllerState(
        pair: Pair<ActivityState, Map<Int, VehicleModel>>
    ): MapControllerState {
        val (activity, vehicleModels) = pair
        return when (activity) {
            ActivityState.Idle,
            is ActivityState.StartingReservation,
            is ActivityState.HubActivity,
            is ActivityState.InstantRentalStarting,
            is ActivityState.RentalEnded,
            is ActivityState.StartingDirectRental -> MapControllerState.Browsing

            is ActivityState.ReservationActivity -> {
                val reservation = activity.reservation
                MapControllerState.Approaching(
                    reservation.vehicle,
                    vehicleModels[reservation.vehicle.modelId],
                    reservation.systemId,
                )
            }

            is ActivityState.RentalActivity -> {
                val rental = activity.rental
                MapControllerState.Riding(
                    rental.vehicle,
                    vehicleModels[rental.vehicle.modelId],
                    rental.systemId,
                )
            }
        }
    }

    /**
     * Equality by value lets distinctUntilChanged in bindIntents skip rebuilding a controller for
     * an identical state; Browsing as a data object is always equal to itself.
     */
    private sealed class MapControllerState {
        data object Browsing : MapControllerState()

        data class Approaching(
            val vehicle: SimpleVehicle,
            val vehicleModel: VehicleModel?,
            val systemId: String,
        ) : MapControllerState()

        data class Riding(
            val vehicle: SimpleVehicle,
            val vehicleModel: VehicleModel?,
            val systemId: String,
        ) : MapControllerState()
    }
}
