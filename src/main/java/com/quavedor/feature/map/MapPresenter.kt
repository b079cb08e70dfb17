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
import app.accountwarning.UserAccountError
import app.di.booking.RentalSystemRepository
import app.map.di.SafeArea
import com.quavedor.feature.map.SheetDetent
import app.extensions.Optional
import app.extensions.filterSome
import app.extensions.observeOnMain
import app.configuration.VehicleModelsController
import app.map.CameraPosition
import app.map.ZoomLevel
import app.map.toZoomLevel
import app.vehicle.SimpleVehicle
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import app.melroro.ApproachMapController
import app.melroro.MapController
import app.melroro.MapControllerData
import app.melroro.MapControllerDataMapper
import app.melroro.RidingMapController
import app.melroro.VehicleMapViewModel
import app.incentive.map.HubResult
import app.incentive.map.ZoneResult

class MapPresenter(
    private val activityController: ActivityController,
    private val mapCenterInitializer: CameraTargetResolver,
    private val geolocationRepository: LocationRepository,
    private val browsingMapControllerFactory: VehicleMapViewModel.Factory,
    private val approachingMapControllerFactory: ApproachMapController.Factory,
    private val ridingMapControllerFactory: RidingMapController.Factory,
    private val systemsController: RentalSystemRepository,
    private val cameraCenterableController: SafeArea,
    private val vehicleModelsController: VehicleModelsController,
    private val userAccountErrorObservableProvider: AccountWarningViewModel,
    mapDataMapboxMapper: MapControllerDataMapper,
    private val presentHubPreviewController: HubAddressResolver
) : MviBasePresenter<MapView2, VehicleMapViewModel>() {

    private var cameraTargetProvider: (() -> CameraTarget?)? = null
    private var mapView: MapView2? = null

    private val controllers = BehaviorRelay.create<MapController>()

    /**
     * The selected system is pushed to the repository as a side effect, so this only happens while
     * something subscribes to currentSystem, through fleetSelectionEnabled.
     */
    private val currentSystem = controllers
        .switchMap { it.currentSystem }
        .doOnNext { systemsController.setCurrentSystem(it) }
        .replayingShare()

    private val currentFleet = controllers
        .switchMap { it.currentFleet }
        .replayingShare()

    private val fleetSelection = controllers
        .switchMap { controller ->
            if (controller is MapController.Browsing) {
                controller.fleetSelection
            } else {
                // Non-browsing controllers emit None so the fleet sheet and overlay fall back to
                // their hidden or activity-driven states.
                Observable.just(Optional.None)
            }
        }
        .replayingShare()

    // The fleet sheet is only offered when there is more than one fleet to choose from
    val dorreRixState: Observable<DorreRixState> = fleetSelection.map { (selection) ->
        selection
            ?.takeIf { (_, fleets) -> fleets.size >= 2 }
            ?.let { (system, fleets, currentFleet) ->
                DorreRixState.Visible(currentFleet, fleets, system.boundingBox)
            }
            ?: DorreRixState.Hidden
    }

    val mapData: Observable<MapControllerData> = with(mapDataMapboxMapper) {
        controllers.map { it.toMapControllerData() }
    }

    /**
     * Riding state is reduced to a boolean and deduplicated so a new emission from the same
     * activity does not restart the hub preview lookup.
     */
    val hubPreviewState: Observable<HubPreviewState> = Observables.combineLatest(
        activityController.activityStates()
            .map { it is ActivityState.Riding }
            .distinctUntilChanged(),
        controllers
    ).switchMap { (rentalActive, controller) ->
        when (controller) {
            is MapController.Browsing -> Observable.just<HubPreviewState>(HubPreviewState.None)
            is MapController.Approaching -> controller.hubPreviews.switchMap { preview ->
                when (preview) {
                    is MapController.Approaching.HubPreview.Hub ->
                        presentHubPreviewController.hubPreview(preview.hub, rentalActive)

                    MapController.Approaching.HubPreview.None ->
                        Observable.just<HubPreviewState>(HubPreviewState.None)
                }
            }

            is MapController.Riding -> controller.hubPreviews.switchMap { preview ->
                when (preview) {
                    is MapController.Riding.HubPreview.Hub ->
                        presentHubPreviewController.hubPreview(preview.hub, rentalActive)

                    MapController.Riding.HubPreview.None ->
                        Observable.just<HubPreviewState>(HubPreviewState.None)
                }
            }
        }
    }.distinctUntilChanged().replayingShare()

    private val fleetSelectionEnabled = currentSystem
        .filterSome()
        .map { it.isFleetSelectionEnabled }
        .distinctUntilChanged()

    val fleetNotEmpty: Observable<Boolean> = currentFleet
        .filterSome()
        .map { currentFleet -> currentFleet.vehicles.isNotEmpty() }
        .distinctUntilChanged()

    val mapOverlayState: Observable<FleetOverlayState> = Observables.combineLatest(
        fleetSelectionEnabled,
        fleetNotEmpty,
        activityController.activityStates(),
        fleetSelection
    ) { selectionEnabled, hasVehicles, activity, (selection) ->
        if (!selectionEnabled && !hasVehicles) {
            FleetOverlayState.Hidden
        } else {
            val state = when (activity) {
                is ActivityState.Error,
                is ActivityState.Blocked,
                is ActivityState.Finished,
                ActivityState.Idle,
                is ActivityState.Loading -> {
                    // With no browsing selection, for example while the fleet stream still emits
                    // None, the overlay stays hidden instead of waiting.
                    val (system, _, currentFleet) = selection
                        ?: return@combineLatest FleetOverlayState.Hidden
                    FleetOverlayState.Visible(system.id, currentFleet.id, FleetOverlayState.Size.FULL)
                }

                is ActivityState.Riding -> FleetOverlayState.Rental

                is ActivityState.Reserved -> FleetOverlayState.Visible(
                    activity.reservation.systemId,
                    activity.reservation.fleetId,
                    FleetOverlayState.Size.MINIMIZED
                )

                is ActivityState.Previewing -> FleetOverlayState.Visible(
                    activity.system.id,
                    activity.fleet.id,
                    FleetOverlayState.Size.MINIMIZED
                )
            }
            // Each overlay kind is only shown while its own source is enabled
            when {
                // Visible overlays depend on fleet selection being enabled, and the rental overlay
                // depends on the current fleet having vehicles.
                !selectionEnabled && state is FleetOverlayState.Visible -> FleetOverlayState.Hidden
                !hasVehicles && state is FleetOverlayState.Rental -> FleetOverlayState.Hidden
                else -> state
            }
        }
    }.distinctUntilChanged()

    val nonDefaultFleetSelected: Observable<Boolean> = fleetSelection
        .map { (selection) -> selection != null && !selection.third.isDefault }
        .distinctUntilChanged()

    val finishedRentalIds: Observable<String> = activityController.activityStates()
        .ofType<ActivityState.Finished>()
        .map { it.rental.id }
        .distinctUntilChanged()

    /**
     * Missing zone or hub sources count as None, so combineLatest still emits once the other
     * source has results.
     */
    val areaOverlayState: Observable<AreaOverlayState> = controllers.switchMap { controller ->
        when (controller) {
            is MapController.Browsing -> Observable.just(AreaOverlayState.None)
            is MapController.Approaching -> Observables.combineLatest(
                controller.zoneSource?.results ?: Observable.just(ZoneResult.None),
                controller.hubSource?.results ?: Observable.just(HubResult.None)
            ) { zone, hub -> AreaOverlayState.of(zone, hub) }

            is MapController.Riding -> Observables.combineLatest(
                controller.zoneSource?.results ?: Observable.just(ZoneResult.None),
                controller.hubSource?.results ?: Observable.just(HubResult.None)
            ) { zone, hub -> AreaOverlayState.of(zone, hub) }
        }
    }

    val cameraUpdates: Observable<CameraTarget> = cameraCenterableController.cameraTargets

    val accountErrors: Observable<UserAccountError> = userAccountErrorObservableProvider.errors

    private val disposables = CompositeDisposable()
    private val controllerDisposables = CompositeDisposable()

    override fun attachView(view: MapView2) {
        super.attachView(view)
        mapView = view
    }

    override fun detachView() {
        super.detachView()
        // Only the map-centering subscription is tied to the view; the controller pipeline in
        // `disposables` outlives detach and is disposed in onDestroy.
        controllerDisposables.clear()
        mapView = null
    }

    override fun bindIntents() {
        val mapSelection = intent { it.mapSelections() }
        val fleetSwitchRequests = intent { it.fleetSwitchRequests() }
        // Replayed and connected at once so the most recent camera position is kept and handed to
        // each new browsing controller, even one built after the view last emitted.
        val cameraStates = intent { it.cameraStates() }.replay(1)
        cameraStates.connect().addTo(disposables)

        // A new controller is built only when the derived MapControllerState changes; because the
        // states are data classes, equal vehicle, model and system ids count as no change even if
        // the activity object is new.
        activityController.activityStates()
            .switchMap { activity ->
                vehicleModelsController.vehicleModels.map { activity to it }
            }
            .map { mapToControllerState(it) }
            .distinctUntilChanged()
            .doOnNext { Timber.d("Switched current controller to : $it") }
            .map { state ->
                when (state) {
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
            .doOnNext { cameraTargetProvider = it.recenterTarget }
            .doOnNext { cameraCenterableController.center(it.initialCameraTarget) }
            .observeOnMain()
            .subscribe(controllers)
            .addTo(disposables)

        // A fleet switch moves the camera to the new fleet's bounding box; the browsing controller
        // gets the same requests as fleet ids.
        fleetSwitchRequests
            .subscribe { request ->
                cameraCenterableController.center(
                    CameraTarget.BoundingBoxZoom(request.boundingBox, SheetDetent.DEFAULT)
                )
            }
            .addTo(disposables)
    }

    override fun destroy() {
        super.destroy()
        // dispose, not clear, because the presenter is not reused after destruction.
        disposables.dispose()
    }

    fun initializeMapCenter() {
        mapCenterInitializer.initialCameraTarget
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = { cameraTarget ->
                mapView?.showCameraUpdate(cameraTarget)
            })
            .addTo(controllerDisposables)
    }

    fun onPresetSelected(it: HubVehicle) {
        activityController.resolveIdentifierKey(it)
    }

    fun exitActivity() {
        activityController.returnToIdle()
    }

    fun cancelActivity() {
        activityController.cancel()
    }

    fun showLocation(location: Point) {
        // The second argument is false here, unlike the recenter path, which passes true.
        mapView?.showCameraUpdate(
            CameraTarget.LatLngToUnobstructedArea(location, SheetDetent.EXPECT_VEHICLE_PANE),
            false
        )
    }

    /**
     * Blocks the calling thread until the systems stream emits; null is returned when the id is
     * unknown or the system has no bounding box.
     */
    fun focusOnSystem(systemId: String): Unit? =
        systemsController.observeSystems().blockingFirst()
            .find { it.id == systemId }
            ?.boundingBox
            ?.let { boundingBox ->
                val cameraTarget = CameraTarget.BoundingBoxZoom(boundingBox, SheetDetent.DEFAULT)
                mapView?.showCameraUpdate(cameraTarget)
            }

    fun onStreetPointSelected(point: Point) {
        mapView?.showCameraUpdate(
            CameraTarget.PointZoomLevel(point, ZoomLevel.STREET.fadeEndFromParent, SheetDetent.DEFAULT)
        )
    }

    /**
     * Returns null when no view is attached. Recentering runs first; while riding a missing last
     * location also shows an error, otherwise the view is hidden.
     */
    fun onRecenterRequested(): Unit? = mapView?.let { view ->
        cameraTargetProvider?.invoke()?.let { view.showCameraUpdate(it, true) }
        if (view.isRiding) {
            if (geolocationRepository.lastLocation == null) {
                view.showLocationError()
            }
        } else {
            view.hide()
        }
    }

    private fun mapToControllerState(
        pair: Pair<ActivityState, Map<Int, VehicleModel>>
    ): MapControllerState {
        val (activity, vehicleModels) = pair
        // Loading, Previewing, Error, Finished and Blocked map to the single Browsing state, so
        // distinctUntilChanged upstream keeps a change among them from rebuilding the browsing
        // controller.
        return when (activity) {
            ActivityState.Idle,
            is ActivityState.Loading,
            is ActivityState.Previewing,
            is ActivityState.Error,
            is ActivityState.Finished,
            is ActivityState.Blocked -> MapControllerState.Browsing

            is ActivityState.Reserved -> {
                val reservation = activity.reservation
                MapControllerState.Approaching(
                    reservation.vehicle,
                    vehicleModels[reservation.vehicle.modelId],
                    reservation.systemId,
                )
            }

            // A rental that is not yet under way is still shown as approaching the vehicle
            is ActivityState.Riding.Pending -> {
                val rental = activity.rental
                MapControllerState.Approaching(
                    rental.vehicle,
                    vehicleModels[rental.vehicle.modelId],
                    rental.systemId,
                )
            }

            is ActivityState.Riding -> {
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
     * The equality of these states decides whether a new map controller is created, so keep them
     * data classes with value-based fields.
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
