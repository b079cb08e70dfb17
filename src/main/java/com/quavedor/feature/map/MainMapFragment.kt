/*
 * Shows the rental map and the panes around it, acting as the view side of an MVI pair with
 * MapPresenter. onViewCreated subscribes to the presenter's streams and two ViewModels, and starts
 * the style load. Once the style is loaded, onMapReady builds a MapController that draws presenter
 * map data and reports map events through mapEventSubject. Camera targets come in through zoomTo,
 * which pads for the visible panes; camera state goes back out through cameraStateSubject.
 * Locations arrive from a child LocationFragment and move the puck. Every Rx subscription sits in
 * one CompositeDisposable that is cleared when the view binding is released.
 */
package com.quavedor.feature.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.LayoutTransition
import android.content.res.ColorStateList
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import branding.R as BrandingR
import vehiclescan.VehicleQrScan
import com.quavedor.R
import com.quavedor.common.error.DismissTarget
import com.quavedor.common.error.ErrorHandler
import com.quavedor.common.view.MapInfoWindow
import com.quavedor.data.configuration.model.NudgeType
import app.binding2.RentalMapBinding
import com.quavedor.feature.map.dorrerix.FleetSwitchRequest
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.ShapeAppearanceModel
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.MapAnimationOptions.Companion.mapAnimationOptions
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer
import com.mapbox.maps.plugin.locationcomponent.LocationProvider
import com.mapbox.maps.plugin.locationcomponent.location2
import com.mapbox.maps.plugin.viewport.ViewportStatus
import com.mapbox.maps.plugin.viewport.ViewportStatusObserver
import com.mapbox.maps.plugin.viewport.data.DefaultViewportTransitionOptions
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateBearing
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions
import com.mapbox.maps.plugin.viewport.state.FollowPuckViewportState
import com.mapbox.maps.plugin.viewport.viewport
import app.service.di.FlavorConfig
import app.service.di.MapboxSetup
import app.map.contracts.bindContracts
import designsystem.R as DesignR
import dialog.showIfNotShown
import app.extensions.dp
import app.extensions.fragmentViewBinding
import app.extensions.getColorAttr
import extensions.hideToTop
import extensions.opaque
import extensions.requireParcelable
import extensions.setDrawables
import extensions.showFromTop
import app.extensions.showSnackbarRes
import app.extensions.toV2
import app.feedback.DialogController
import app.dorrerix.FleetSwitchSheet
import app.dorrerix.toDorreRix
import app.map.vehiclefilter.VehicleFilterFabInstaller
import app.account.header.LoadingView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.ofType
import app.accountwarning.AccountWarningState
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import app.di.AppLanguageApiCodeProvider
import altelio.AlteLioModule
import app.location2.LocationFragmentListener
import app.location2.LocationFragment
import app.map.style.cameraStateFlow
import app.map.HubState
import app.map.MapController
import app.map.RouteLayersProvider
import app.map.di.EdgePadding
import app.map.di.FlagRelay
import app.map.di.SafeArea
import activity.InjectedMviFragment
import javax.inject.Provider
import checkout.qr.HubQrCheckout
import services.VehicleActionsViewModel
import services.VehicleActionState

/**
 * The class implements MapView2 for the presenter and is itself the OnMapClickListener registered
 * in onMapReady. It is also the LocationFragmentListener that the child location helper calls with
 * each new fix.
 */
class MainMapFragment : InjectedMviFragment<MapView2, MapPresenter>(),
    MapView2,
    OnMapClickListener,
    ErrorHandler,
    LocationFragmentListener {

    /**
     * The flag is set true in onStart and false in onStop, so it is true only while the fragment
     * is started.
     */
    @Inject
    lateinit var mapVisibilityRepository: FlagRelay

    /**
     * This is resolved only in createPresenter, when the MVI base asks for a presenter.
     */
    @Inject
    lateinit var mainMapFragmentPresenter: Provider<MapPresenter>

    /**
     * Each style load calls get() once in onMapReady and hands the result to the new
     * MapController.
     */
    @Inject
    lateinit var walkingRouteProvider: Provider<RouteLayersProvider>

    @Inject
    lateinit var flavorConfig: FlavorConfig

    @Inject
    lateinit var mapboxSetup: MapboxSetup

    @Inject
    lateinit var qrCodeHelper: HubQrCheckout

    @Inject
    lateinit var supportHelper: VehicleQrScan

    /**
     * This is called only from the viewModels factory below. The factory runs only when the
     * fragment's ViewModelStore holds no MapViewModel yet, so an existing instance is reused
     * across configuration changes.
     */
    @Inject
    lateinit var currentSelectionViewModelProvider: Provider<MapViewModel>

    @Inject
    lateinit var vehicleActionViewModelProvider: Provider<VehicleActionsViewModel>

    /**
     * This is passed on to the hub details view when a hub is shown.
     */
    @Inject
    lateinit var appLanguageApiCodeProvider: AppLanguageApiCodeProvider

    /**
     * The controller is null until the first style load finishes. onMapClick returns false for as
     * long as it stays null.
     */
    private var mapController: MapController? = null
    /**
     * Pending dialogs are dismissed through onMapTeardown when the view binding is released.
     */
    private val pendingRequests = DialogController()
    /**
     * The lambda runs when the view binding is released. clear() disposes every current
     * subscription but, unlike dispose(), leaves the CompositeDisposable usable for the next view.
     * After that it destroys the controller and dismisses pending dialogs.
     */
    private val binding by fragmentViewBinding(RentalMapBinding::bind) {
        subscriptions.clear()
        mapController?.onDestroy()
        onMapTeardown()
    }

    // Feeds the locations reported by the location helper into the map's location puck.
    private val locationProvider = object : LocationProvider {
        // A set, so registering the same consumer twice keeps a single entry, and each update
        // reaches each consumer once.
        private val consumers = mutableSetOf<LocationConsumer>()

        override fun registerLocationConsumer(locationConsumer: LocationConsumer) {
            consumers.add(locationConsumer)
        }

        override fun unRegisterLocationConsumer(locationConsumer: LocationConsumer) {
            consumers.remove(locationConsumer)
        }

        // Only the position is forwarded, longitude first as fromLngLat expects. For example,
        // latitude 52.52 and longitude 13.40 become Point(13.40, 52.52); accuracy and bearing are
        // dropped.
        fun updateLocation(location: Location) {
            val point = Point.fromLngLat(location.longitude, location.latitude)
            consumers.forEach { it.onLocationUpdated(point) }
        }
    }
    /**
     * A BehaviorSubject replays the latest camera state to each new subscriber. It is fed by the
     * camera state flow in onMapReady and by the end of every animated flyTo.
     */
    val cameraStateSubject: Subject<CameraState> = BehaviorSubject.create()
    /**
     * A PublishSubject delivers only events emitted after subscription. The map controller and
     * clearSelection push into it.
     */
    val mapEventSubject: PublishSubject<HubState> = PublishSubject.create()
    /**
     * It is fed only by the fragment result listener in subscribeFleetSwitch.
     */
    val fleetSwitchRequestSubject: PublishSubject<FleetSwitchRequest> =
        PublishSubject.create()
    /**
     * The factory ignores modelClass and casts whatever the provider returns. This only holds
     * because this delegate requests nothing but MapViewModel.
     */
    private val selectionViewModel: MapViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                currentSelectionViewModelProvider.get() as T
        }
    }
    /**
     * Uses the same unchecked-cast factory pattern as above, here for VehicleActionsViewModel.
     */
    private val vehicleActionViewModel: VehicleActionsViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                vehicleActionViewModelProvider.get() as T
        }
    }

    /**
     * The subjects are exposed only as Observables, so callers holding the MapView2 interface can
     * read them but not emit into them.
     */
    override fun cameraStates(): io.reactivex.Observable<CameraState> = cameraStateSubject

    override fun hubStates(): io.reactivex.Observable<HubState> = mapEventSubject

    override fun fleetSwitchRequests(): io.reactivex.Observable<FleetSwitchRequest> = fleetSwitchRequestSubject

    /** Whether the camera follows the user's location puck (the viewport is in, or on its way to, follow-puck). */
    override val isFollowingUser: Boolean
        get() = when (val status = binding.mapView.viewport.status) {
            is ViewportStatus.State -> status.state is FollowPuckViewportState
            is ViewportStatus.Transition -> status.toState is FollowPuckViewportState
            // Idle means no viewport state drives the camera, for example after zoomTo with
            // CameraTarget.Still.
            ViewportStatus.Idle -> false
        }

    /** Back to following the user's location. */
    override fun resetCamera() = zoomTo(CameraTarget.FollowUserUntilMoved(SafeArea.DEFAULT), true)

    /** Drops the selected vehicle or hub: the map reports that nothing is selected. */
    override fun clearSelection() = mapEventSubject.onNext(HubState.Nothing)

    /**
     * Returns the view binding, which exists only between view creation and its release.
     */
    fun bindingOf(): RentalMapBinding = binding

    /**
     * Every setup method adds to this disposable. It is cleared at binding release, which ties the
     * subscriptions to the view's lifetime rather than the fragment's.
     */
    private val subscriptions: CompositeDisposable = CompositeDisposable()
    /**
     * This is true only when the fragment is created without saved state. onMapReady uses it so
     * that a restored fragment keeps its camera instead of recentering.
     */
    private var firstLaunch: Boolean = true

    override fun createPresenter(): MapPresenter = mainMapFragmentPresenter.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firstLaunch = savedInstanceState == null
        if (savedInstanceState != null) {
            return
        }// If we have saved instance state we don't need to create location
        // helper.

        childFragmentManager.commit {
            // The helper is added without a container under FRAG_TAG_LOCATION_HELPER. On restore,
            // the fragment manager brings it back under the same tag, which getLocationFragment
            // relies on.
            add(
                LocationFragment.newInstance(flavorConfig.isReportsEnabled),
                FRAG_TAG_LOCATION_HELPER
            )
        }
    }

    /**
     * This only inflates; the binding is created from the inflated view by the fragmentViewBinding
     * delegate.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_map, container, false)

    /**
     * Hit-testing is handed to the controller together with the presenter. Before the style has
     * loaded, the click is reported as not consumed.
     */
    override fun onMapClick(point: Point): Boolean = mapController?.queryFeaturesAt(
        point,
        binding.mapView.getMapboxMap(),
        presenter
    ) ?: false

    override fun onStart() {
        super.onStart()
        mapVisibilityRepository.setFlag(true)
    }

    override fun onStop() {
        super.onStop()
        mapVisibilityRepository.setFlag(false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The vehicle filter FAB is installed at index 0 of the FAB container only when the
        // installer is enabled; otherwise takeIf yields null and both the setup and the
        // subscription are skipped. Its visibility then follows fleetNotEmpty. Both gaps use the
        // same margin_medium dimension.
        val fabContainer = binding.aboveVehiclePane.fabContainer
        val sideGap = context!!.resources.getDimension(DesignR.dimen.margin_medium).toInt()
        val bottomGap = context!!.resources.getDimension(DesignR.dimen.margin_medium).toInt()
        VehicleFilterFabInstaller.takeIf { it.enabled }?.setupVehicleModelFilter(
            viewGroup = fabContainer,
            index = 0,
            bottomMargin = bottomGap,
            marginEnd = sideGap
        )?.also { fabInstance ->
            subscriptions += presenter.fleetNotEmpty
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { visible -> fabInstance.isVisible = visible }
        }
        setupListeners()
        // setupStyleObservers only starts an asynchronous style load. The map controller and the
        // map-data subscriptions appear later, in onMapReady.
        setupLocationComponent()
        setupViewportObserver()
        setupStyleObservers()
        subscribeToErrors()
        setupScanQrButton()
        subscribePermissionState()
        subscribeFleetSwitch()
        // finishedRentalIds is converted with toV2 for the launcher. If the module returns null,
        // nothing is registered; otherwise the launcher observes the fragment's own lifecycle, not
        // the view's.
        AlteLioModule.get()
            .createRequestLauncher(
                presenter.finishedRentalIds.toV2(),
                childFragmentManager
            )
            ?.also(lifecycle::addObserver)
        setupHubSheet()
        observeViewModel()
    }

    private fun setupListeners() {
        // The menu button and the rental pane's toolbar navigation icon share one handler.
        binding.menuButton.setOnClickListener(::onNavigationClicked)
        binding.rentalPane.toolbar.setNavigationOnClickListener(::onNavigationClicked)
    }

    private fun setupLocationComponent() {
        // The puck's provider is replaced with locationProvider before the component is enabled.
        // As a result, the puck moves only when locationUpdate pushes a fix.
        val locationComponent = binding.mapView.location2
        locationComponent.setLocationProvider(locationProvider)
        locationComponent.updateSettings { enabled = true }
    }

    /**
     * Looks up the helper by tag. requireNotNull throws IllegalArgumentException with this message
     * if the fragment is missing or of another type.
     */
    private fun getLocationFragment(): LocationFragment {
        return requireNotNull(childFragmentManager.findFragmentByTag(FRAG_TAG_LOCATION_HELPER) as? LocationFragment) {
            "Required location helper fragment but was null"
        }
    }

    /**
     * When nonDefaultFleetSelected emits true, the vehicle pane shows a notice whose action opens
     * VehicleQrScan. When it emits false, the notice is hidden.
     */
    private fun subscribePermissionState() {
        subscriptions += presenter
            .nonDefaultFleetSelected
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { granted ->
                if (granted) {
                    binding.vehiclePane.showPermissionNotice {
                        VehicleQrScan.launch(it.context)
                    }
                } else {
                    binding.vehiclePane.hidePermissionNotice()
                }
            }
    }

    private fun subscribeFleetSwitch() {
        subscriptions += presenter
            .dorreRixState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                when (state) {
                    // When the switch is disabled, the button is removed from layout. When
                    // enabled, the start icon depends on whether the current fleet is private, the
                    // end icon is the switcher with 16 dp spacing, and both are tinted with
                    // colorOnPrimary.
                    FleetOverlayState.Disabled -> binding.fleetSwitchButton.visibility = View.GONE
                    is FleetOverlayState.Enabled ->
                        binding.fleetSwitchButton.apply {
                            setDrawables(
                                start = if (state.currentFleet.private) {
                                    R.drawable.ic_fleet_private
                                } else {
                                    R.drawable.ic_fleet_public
                                },
                                end = R.drawable.ic_switcher_24dp,
                                endSpace = 16.dp,
                                tint = context.getColorAttr(MaterialR.attr.colorOnPrimary)
                            )
                            text = state.currentFleet.name
                            visibility = View.VISIBLE
                            setOnClickListener {
                                // The sheet is built from the current state and shown under the
                                // tag fleet_switch_sheet. The choice made there comes back through
                                // the result key registered below.
                                FleetSwitchSheet.toDorreRix(state)
                                    .showIfNotShown(childFragmentManager, "fleet_switch_sheet")
                            }
                        }
                }
            }

        // The fleet switch sheet reports the chosen fleet through a fragment result.
        childFragmentManager.setFragmentResultListener(
            "fleet_change_request_key",
            this
        ) { _, bundle1 ->
            fleetSwitchRequestSubject.onNext(
                bundle1.requireParcelable("fleet_switch_result")
            )
        }
    }

    /**
     * The button's original shape, bottom margin and text colors are captured once, before any
     * state is applied, so the FULL detent can restore them after MINIMIZED has changed them. The
     * margin falls back to 0 when the layout params carry no margins. CHANGING transitions let the
     * layout animate the size changes made by the ConstraintSets.
     */
    private fun setupScanQrButton() {
        val shapeAppearanceModel = binding.aboveVehiclePane.scanQrCodeButton.shapeAppearanceModel
        val margins = (binding.aboveVehiclePane.scanQrCodeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin
        } ?: 0
        val colors = binding.aboveVehiclePane.scanQrCodeButton.textColors
        binding.aboveVehiclePane.root.layoutTransition.enableTransitionType(
            LayoutTransition.CHANGING
        )
        subscriptions += presenter.mapOverlayState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state -> applyQrButtonState(shapeAppearanceModel, margins, colors, state) }
    }

    /**
     * Two independent steps run here: the first when sets visibility and click target, and the
     * second sets the look by detent. The second step runs even when the button is hidden.
     */
    internal fun applyQrButtonState(
        shapeAppearanceModel: ShapeAppearanceModel,
        bottomMargin: Int,
        textColors: ColorStateList,
        state: DorreRixState
    ) {
        val button = binding.aboveVehiclePane.scanQrCodeButton
        when (state) {
            // CheckIn launches the scanner with the state's system and fleet context, while
            // CheckOut opens the hub QR checkout.
            DorreRixState.Hidden -> button.visibility = View.GONE
            is DorreRixState.CheckIn -> {
                button.visibility = View.VISIBLE
                button.setOnClickListener { view ->
                    VehicleQrScan.launch(view.context, bundleOf("system_id" to state.systemContext, "fleet_id" to state.fleetContext))
                }
            }
            DorreRixState.CheckOut -> {
                button.visibility = View.VISIBLE
                button.setOnClickListener { view -> HubQrCheckout.launch(view.context) }
            }
        }
        when (state.style) {
            // The button collapses to an icon-only circle: its text becomes transparent, its
            // corners become a pill, and it takes FAB elevation and FAB width.
            DorreRixState.SheetDetent.MINIMIZED -> {
                button.setTextColor(button.context.getColor(DesignR.color.transparent))
                button.shapeAppearanceModel = shapeAppearanceModel.withCornerSize(ShapeAppearanceModel.PILL)
                button.elevation = button.context.resources.getDimension(MaterialR.dimen.design_fab_elevation)
                ConstraintSet().apply {
                    clone(binding.aboveVehiclePane.root)
                    constrainWidth(
                        R.id.scanQrCodeButton,
                        button.context.resources.getDimension(MaterialR.dimen.design_fab_size_normal).toInt()
                    )
                    // Height adds the button's top and bottom insets so that the visible shape
                    // matches the FAB size. For example, a 56 px FAB with 6 px insets gives a 68
                    // px tall view, and a 16 px bottom margin becomes 10 px so the visible edge
                    // stays in place.
                    constrainHeight(
                        R.id.scanQrCodeButton,
                        button.context.resources.getDimension(MaterialR.dimen.design_fab_size_normal).toInt() +
                            button.insetBottom + button.insetTop
                    )
                    setMargin(R.id.scanQrCodeButton, ConstraintSet.BOTTOM, bottomMargin - button.insetBottom)
                    // While minimized, the FAB column sits above the incentive info window instead
                    // of above the button.
                    connect(R.id.fabContainer, ConstraintSet.BOTTOM, R.id.nearbyIncentiveObjectInfo, ConstraintSet.TOP)
                    applyTo(binding.aboveVehiclePane.root)
                }
            }
            // This restores the captured text colors, shape and default button elevation,
            // stretches the button across its constraints, and re-anchors the FAB column on top of
            // it.
            DorreRixState.SheetDetent.FULL -> {
                button.setTextColor(textColors)
                button.shapeAppearanceModel = shapeAppearanceModel
                button.elevation = button.context.resources.getDimension(MaterialR.dimen.mtrl_btn_elevation)
                ConstraintSet().apply {
                    clone(binding.aboveVehiclePane.root)
                    constrainWidth(R.id.scanQrCodeButton, ConstraintSet.MATCH_CONSTRAINT)
                    constrainHeight(R.id.scanQrCodeButton, ConstraintSet.WRAP_CONTENT)
                    setMargin(R.id.scanQrCodeButton, ConstraintSet.BOTTOM, bottomMargin)
                    connect(R.id.fabContainer, ConstraintSet.BOTTOM, R.id.scanQrCodeButton, ConstraintSet.TOP)
                    applyTo(binding.aboveVehiclePane.root)
                }
            }
        }
    }

    /**
     * The back button shown while a vehicle outside a hub is selected asks the presenter to
     * recenter.
     */
    private fun observeViewModel() {
        binding.aboveVehiclePane.hubVehicleBackButton.setOnClickListener { presenter.onRecenterRequested() }
        selectionViewModel.hubState.observe(viewLifecycleOwner) { paneState ->
            when (val state = paneState.getOrNull()) {
                is PaneContent.VehicleInHub -> {
                    binding.vehiclePane.bindVehiclePaneData(state.vehiclePaneData)
                    binding.aboveVehiclePane.hubVehicleBackButton.visibility = View.GONE
                    binding.hubSelectedView.hide()
                }
                is PaneContent.Vehicle -> {
                    binding.vehiclePane.bindVehiclePaneData(state.vehiclePaneData)
                    binding.aboveVehiclePane.hubVehicleBackButton.visibility = View.VISIBLE
                    binding.hubSelectedView.hide()
                }
                is PaneContent.Hub -> {
                    binding.vehiclePane.reset()
                    binding.aboveVehiclePane.hubVehicleBackButton.visibility = View.GONE
                    binding.hubSelectedView.setHubData(
                        state.hubPaneData,
                        flavorConfig.locationConfig,
                        appLanguageApiCodeProvider,
                        presenter::onPresetSelected
                    )
                }
                // With no content, the vehicle pane, the back button and the hub view are all
                // cleared.
                null -> {
                    binding.vehiclePane.reset()
                    binding.aboveVehiclePane.hubVehicleBackButton.visibility = View.GONE
                    binding.hubSelectedView.hide()
                }
            }
        }
        selectionViewModel.vehiclePaneState.observe(viewLifecycleOwner) {
            binding.vehiclePane.setRentalDataMode(it)
        }
        vehicleActionViewModel.vehicleActions.observe(viewLifecycleOwner) {
            binding.vehiclePane.setupAvailableActions(it)
        }
        // Actions are disabled while one runs and re-enabled on Idle. An error is shown only when
        // getContentIfNotHandled returns one.
        vehicleActionViewModel.state.observe(viewLifecycleOwner) { errorState ->
            when (errorState) {
                is VehicleActionState.Idle -> {
                    binding.vehiclePane.setActionsEnabled(true)
                    errorState.throwable?.getContentIfNotHandled()?.also { error ->
                        showError(
                            error
                        )
                    }
                }
                VehicleActionState.InProgress -> binding.vehiclePane.setActionsEnabled(false)
            }
        }

        selectionViewModel.overlayState.observe(viewLifecycleOwner) { bookingState ->
            with(binding.rentalPane) {
                when (bookingState) {
                    BookingState.HiddenState -> {
                        // Hiding is animated only when the pane is visible, so a repeated hidden
                        // state does not replay the animation.
                        if (root.isVisible) root.hideToTop()
                        // Keep components in initial state
                        timerText.cancelTimer()
                        contractsChip.disposeSubscription()
                    }
                    is BookingState.OfferedState -> {
                        when (bookingState) {
                            is BookingState.OfferedState.Reservation -> {
                                // A reservation gets a translucent primary background blended 40%
                                // toward colorOnPrimary, plus a countdown from timeLeft with the
                                // hourglass icon.
                                applyRentalSheetTint(
                                    tintWeight = 0.4f,
                                    backgroundWeight = 0.7f
                                )
                                toolbar.setTitle(R.string.map__rental_pane__reservation__title)
                                timerText.startCountdown(
                                    bookingState.timeLeft,
                                    flavorConfig.primaryTimer,
                                    bookingState.measureMillisTime,
                                    R.string.map__rental_pane__reservation__remaining_time
                                )
                                timerIcon.setImageResource(DesignR.drawable.ic_hourglass)
                            }
                            is BookingState.OfferedState.TimedState -> {
                                // Timed states run the secondary timer from the measured duration
                                // and use the stopwatch icon. Only the tint and title differ
                                // between active and paused.
                                timerText.startCountdownFrom(
                                    bookingState.duration,
                                    flavorConfig.secondaryTimer,
                                    bookingState.systemMillisTimeOfMeasure
                                )
                                timerIcon.setImageResource(BrandingR.drawable.icon_stopwatch)
                                when (bookingState) {
                                    is BookingState.OfferedState.TimedState.Active -> {
                                        // With a weight of 0, the blend leaves the background
                                        // unchanged: primary at alpha 242 (0.95 × 255 truncated).
                                        applyRentalSheetTint(
                                            tintWeight = 0.0f,
                                            backgroundWeight = 0.95f
                                        )
                                        toolbar.setTitle(R.string.map__rental_pane__active__title)
                                    }
                                    is BookingState.OfferedState.TimedState.Paused -> {
                                        applyRentalSheetTint(
                                            tintWeight = 0.4f,
                                            backgroundWeight = 0.7f
                                        )
                                        toolbar.setTitle(R.string.map__rental_pane__paused__title)
                                    }
                                }
                            }
                        }
                        // The last argument tells the chip whether the booking is a reservation.
                        contractsChip.bindContracts(
                            flavorConfig.navigationConfig,
                            bookingState.privateFleetName,
                            bookingState.offerContracts,
                            bookingState is BookingState.OfferedState.Reservation
                        )
                        // The fleet name row is shown only for a private fleet name; null hides
                        // it.
                        if (bookingState.privateFleetName == null) {
                            fleetNameLayout.visibility = View.GONE
                        } else {
                            fleetNameText.text = bookingState.privateFleetName
                            fleetNameLayout.visibility = View.VISIBLE
                        }
                        // The pane is shown only if it is hidden, so state updates while it is
                        // visible don't re-run the show animation.
                        if (!root.isVisible) root.showFromTop()
                    }
                }
            }
        }
    }

    private fun setupViewportObserver() {
        // The recenter FAB is lit while the viewport is in follow-puck or moving toward it, and
        // unlit on Idle. Other states and transitions leave it as it is.
        onViewportStatusChanged { _, to, _ ->
            if (to is ViewportStatus.State && to.state is FollowPuckViewportState) {
                binding.aboveVehiclePane.centerCameraFab.isActivated = true
            } else if (to is ViewportStatus.Transition && to.toState is FollowPuckViewportState) {
                binding.aboveVehiclePane.centerCameraFab.isActivated = true
            } else if (to == ViewportStatus.Idle) {
                binding.aboveVehiclePane.centerCameraFab.isActivated = false
            }
        }
    }

    private fun setupStyleObservers() {
        val mapboxMap = binding.mapView.getMapboxMap()
        // The style loads asynchronously; each completed load runs onMapReady with the loaded
        // style.
        mapboxMap.loadStyleUri(mapboxSetup.getStyleUrl(requireContext())) {
            onMapReady(
                mapboxMap,
                it
            )
        }
    }

    /**
     * This is also called from the binding release callback, so pending dialogs never outlive the
     * view.
     */
    fun onMapTeardown() {
        pendingRequests.dismiss()
    }

    fun selectAction(action: NudgeType) {
        vehicleActionViewModel.performAction(action)
    }

    /**
     * This throws if the location helper fragment cannot be found.
     */
    fun requestLocationUpdates() {
        getLocationFragment().checkPermissionAndRequest()
    }

    /**
     * Called by the location helper with each new fix, which is forwarded to the puck.
     */
    override fun locationUpdate(location: Location) {
        locationProvider.updateLocation(location)
    }

    private fun subscribeToErrors() {
        var shownError: DismissTarget? = null
        // Only Warning states are rendered, and distinctUntilChanged skips a repeat of an equal
        // state before the type filter is applied.
        subscriptions += presenter.accountErrors.distinctUntilChanged().ofType<AccountWarningState.Warning>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { error ->
                shownError = renderUiError(error.uiError)
            }
    }

    /**
     * Rendering is left to renderUiError; the returned target lets the caller dismiss what was
     * shown.
     */
    override fun showError(throwable: Throwable): DismissTarget = renderUiError(throwable)

    fun showLocationNotLockedMessage() {
        this.showSnackbarRes(
            R.string.error__location_is_not_locked_yet__message,
            0
        )
    }

    /**
     * The steps run in a fixed order. The controller is built from the loaded style and stored
     * before the click listener is added, because onMapClick needs it. Camera states are piped
     * into cameraStateSubject, and the recenter FAB is wired. The map is centered only on first
     * launch. Map-state subscriptions start last, since they render through this controller.
     */
    private fun onMapReady(
        map: MapboxMap,
        style: Style
    ) {
        val mapController = MapController(
            requireContext(),
            walkingRouteProvider.get(),
            mapEventSubject,
            style
        )
        this.mapController = mapController
        map.cameraStateFlow().subscribe(cameraStateSubject::onNext)
        map.addOnMapClickListener(this)
        binding.aboveVehiclePane.centerCameraFab.setOnClickListener {
            presenter.onRecenterRequested()
        }
        if (firstLaunch) {
            presenter.initializeMapCenter()
        }
        subscribeToMapState(mapController)
    }

    private fun subscribeToMapState(mapController: MapController) {
        // Each emission is handed to the controller together with the current map.
        subscriptions += presenter.mapData.subscribe { mapData ->
            mapController.render(mapData, binding.mapView.getMapboxMap())
        }
        // Each branch binds the info window's text and style, then yields its visibility. A nearby
        // zone uses the Notice style and an inside zone uses Info. A nearby hub shows only when it
        // maps to an incentive zone, and the window is gone when nothing is near.
        subscriptions += presenter.areaOverlayState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { target ->
                binding.aboveVehiclePane.nearbyIncentiveObjectInfo.apply {
                    visibility = when (target) {
                        is MapTarget.ZoneTarget.Nearby -> {
                            bind(
                                getString(
                                    R.string.map__tooltips__near_zone,
                                    target
                                        .incentiveZone
                                        .discount
                                        .description
                                ),
                                MapInfoWindow.Style.Notice
                            )
                            View.VISIBLE
                        }
                        is MapTarget.ZoneTarget.In -> {
                            bind(
                                getString(
                                    R.string.map__tooltips__inside_zone,
                                    target.incentiveZone.discount.description
                                ),
                                MapInfoWindow.Style.Info
                            )
                            View.VISIBLE
                        }
                        is MapTarget.HubTarget.Nearby -> {
                            val incentive = target.toIncentiveZone()
                            if (incentive != null) {
                                bind(
                                    getString(
                                        R.string.map__tooltips__near_hub,
                                        incentive.discount.description
                                    ),
                                    MapInfoWindow.Style.Notice
                                )
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        }
                        MapTarget.NoObjectNearby -> View.GONE
                    }
                }
            }
        // Presenter camera targets are always applied with animation.
        subscriptions += presenter.cameraUpdates
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { target -> zoomTo(target, true) }
    }

    private fun onViewportStatusChanged(observer: ViewportStatusObserver) {
        binding.mapView.viewport.addStatusObserver(observer)
    }

    /**
     * This only marks the activity as loading, and only when the activity implements LoadingView.
     */
    private fun onNavigationClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        (requireActivity() as? LoadingView)?.setLoading(true)
    }

    /**
     * Padding for the target's safe area is computed first. Targets that move the viewport return
     * early, so for them animate is ignored and no flyTo runs.
     */
    override fun zoomTo(
        zoomTarget: CameraTarget,
        animate: Boolean
    ) {
        val mapboxMap = binding.mapView.getMapboxMap()
        val padding = computeMapPadding(zoomTarget.safeArea)
        val cameraOptions = when (zoomTarget) {
            is CameraTarget.PointZoomLevel ->
                CameraOptions.Builder()
                    .center(zoomTarget.point)
                    .zoom(zoomTarget.zoomLevel)
                    .padding(padding.toEdgeInsets())
                    .build()
            is CameraTarget.BoundingBoxZoom -> {
                // Bounds are fitted inside the safe-area padding plus one more margin_medium on
                // every side. EdgeInsets takes its values in the order top, left, bottom, right.
                val boundsPadding = resources.getDimensionPixelSize(DesignR.dimen.margin_medium).toDouble()
                mapboxMap.cameraForCoordinateBounds(
                    CoordinateBounds(zoomTarget.boundingBox.southwest(), zoomTarget.boundingBox.northeast()),
                    EdgeInsets(
                        padding.top + boundsPadding,
                        padding.left + boundsPadding,
                        padding.bottom + boundsPadding,
                        padding.right + boundsPadding
                    )
                )
            }
            is CameraTarget.FollowUserUntilMoved -> {
                // The camera follows the puck north-up, flat, at zoom 15, reaching that state
                // within at most 300 ms.
                binding.mapView.viewport.apply {
                    transitionTo(
                        targetState = makeFollowPuckViewportState(
                            FollowPuckViewportStateOptions.Builder()
                                .pitch(0.0)
                                .padding(padding.toEdgeInsets())
                                .bearing(FollowPuckViewportStateBearing.Constant(0.0))
                                .zoom(15.0)
                                .build()
                        ),
                        transition = makeDefaultViewportTransition(
                            DefaultViewportTransitionOptions.Builder()
                                .maxDurationMs(300L)
                                .build()
                        )
                    )
                }
                return
            }
            CameraTarget.Still -> {
                // Idling detaches the viewport from any state, which also unlights the recenter
                // FAB through the viewport observer.
                binding.mapView.viewport.idle()
                return
            }
            is CameraTarget.LatLngToUnobstructedArea -> {
                // The point's current pixel is clamped into the rectangle left unobstructed by the
                // padding, then the camera is dragged so the point lands at the clamped pixel. For
                // example, with a width of 1080 and right padding of 40, x = 1200 becomes 1040,
                // while x = 500 inside the rectangle stays put and gives no horizontal drag.
                val startPixel = mapboxMap.pixelForCoordinate(zoomTarget.point)
                // Destructured in the order left, top, right, bottom, which matches how
                // computeMapPadding builds EdgePadding.
                val (leftMargin, topMargin, rightMargin, bottomMargin) = padding
                val startX: Double = startPixel.x
                    .takeIf { it >= leftMargin }
                    ?.takeIf { it <= binding.mapView.width - rightMargin }
                    ?: (if (startPixel.x < leftMargin) leftMargin.toDouble() else (binding.mapView.width - rightMargin).toDouble())
                val startY: Double = startPixel.y
                    .takeIf { it >= topMargin }
                    ?.takeIf { it <= binding.mapView.height - bottomMargin }
                    ?: (if (startPixel.y < topMargin) topMargin.toDouble() else (binding.mapView.height - bottomMargin).toDouble())
                mapboxMap.getDragCameraOptions(
                    startPixel,
                    ScreenCoordinate(
                        startX,
                        startY
                    )
                )
            }
        }
        // Only the animated path attaches the listener that publishes the resting camera state.
        if (animate) {
            mapboxMap.flyTo(cameraOptions, createFlyToAnimationOptions())
        } else {
            mapboxMap.flyTo(cameraOptions)
        }
    }

    /**
     * Building the options also lights the recenter FAB as a side effect. When the animation ends,
     * the map's final camera state is pushed into cameraStateSubject, so subscribers see where the
     * camera came to rest.
     */
    private fun createFlyToAnimationOptions(): MapAnimationOptions {
        val mapboxMap = binding.mapView.getMapboxMap()
        binding.aboveVehiclePane.centerCameraFab.isActivated = true
        return mapAnimationOptions {
            animatorListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        cameraStateSubject.onNext(mapboxMap.cameraState)
                    }
                }
            )
        }
    }

    /**
     * Heights are read from laid-out views and are 0 before layout, in which case only the margins
     * remain.
     */
    private fun computeMapPadding(safeArea: SafeArea): EdgePadding {
        val externalMargin = resources.getDimensionPixelSize(DesignR.dimen.margin_medium)
        val statusBarHeight = resources.getDimensionPixelSize(DesignR.dimen.additional_status_bar_top_margin)
        return when (safeArea) {
            // Medium margin on every side, with the extra status bar margin added on top.
            SafeArea.DEFAULT ->
                EdgePadding(
                    externalMargin,
                    statusBarHeight + externalMargin,
                    externalMargin,
                    externalMargin
                )
            // The top clears the rental pane. The bottom clears the vehicle pane: its peek height
            // when collapsed, otherwise its half-expanded share of the coordinator. For example, a
            // height of 2000 px with a ratio of 0.5 gives 1000 px plus the margin.
            SafeArea.EXPECT_RIDING -> {
                val bigMargin = resources.getDimensionPixelSize(DesignR.dimen.margin_xxlarge)
                val rentalPaneHeight = binding.rentalPane.root.height
                val tabsBehavior = BottomSheetBehavior.from(binding.vehiclePane)
                val tabsHeight = if (tabsBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    tabsBehavior.peekHeight
                } else {
                    (binding.coordinatorLayout.height * tabsBehavior.halfExpandedRatio).toInt()
                }
                EdgePadding(
                    bigMargin,
                    rentalPaneHeight + externalMargin,
                    bigMargin,
                    tabsHeight + externalMargin
                )
            }
            // Padding is computed the same way as for EXPECT_RIDING.
            SafeArea.EXPECT_APPROACHING -> {
                val bigMargin = resources.getDimensionPixelSize(DesignR.dimen.margin_xxlarge)
                val rentalPaneHeight = binding.rentalPane.root.height
                val tabsBehavior = BottomSheetBehavior.from(binding.vehiclePane)
                val tabsHeight = if (tabsBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    tabsBehavior.peekHeight
                } else {
                    (binding.coordinatorLayout.height * tabsBehavior.halfExpandedRatio).toInt()
                }
                EdgePadding(
                    bigMargin,
                    rentalPaneHeight + externalMargin,
                    bigMargin,
                    tabsHeight + externalMargin
                )
            }
            // The vehicle pane is always assumed half-expanded, whatever its current state. The
            // float sum is truncated to Int only at the end.
            SafeArea.EXPECT_VEHICLE_PANE -> {
                val bigMargin = resources.getDimensionPixelSize(DesignR.dimen.margin_xxlarge)
                val tabsHeight = binding.coordinatorLayout.height *
                    BottomSheetBehavior.from(binding.vehiclePane).halfExpandedRatio
                EdgePadding(
                    bigMargin,
                    statusBarHeight + bigMargin,
                    bigMargin,
                    (tabsHeight + bigMargin).toInt()
                )
            }
        }
    }

    private fun setupHubSheet() {
        // The hub preview sheet and the vehicle pane exclude each other. Showing the hub forces
        // the vehicle pane hidden, and hiding the hub releases it. Other states change nothing.
        val hubSheetBehavior = BottomSheetBehavior.from(binding.hubPreviewSelectedView.root)
        binding.hubPreviewSelectedView.qrCheckoutButton.setOnClickListener {
            HubQrCheckout.launch(requireContext())
        }
        subscriptions += presenter.hubPreviewState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                if (state == MapSheetState.Hide) {
                    binding.vehiclePane.setForceHide(false)
                    hubSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                } else if (state is MapSheetState.Show) {
                    binding.vehiclePane.setForceHide(true)
                    binding.hubPreviewSelectedView.qrCheckoutButton.isEnabled = state.qrCheckoutEnabled
                    binding.hubPreviewSelectedView.hubName.text = state.hubWithIncentive.hub.name
                    binding.hubPreviewSelectedView.hubInfoItem.setupForUrl(state.infoUrl)
                    // A missing address makes the location row INVISIBLE, which keeps its space,
                    // while a missing incentive removes the bonus row entirely.
                    if (state.geocodedAddress == null) {
                        binding.hubPreviewSelectedView.locationLayout.visibility = View.INVISIBLE
                    } else {
                        binding.hubPreviewSelectedView.locationText.text = state.geocodedAddress
                        binding.hubPreviewSelectedView.locationLayout.visibility = View.VISIBLE
                    }
                    val incentive = state.hubWithIncentive.incentive
                    if (incentive == null) {
                        binding.hubPreviewSelectedView.bonusHubLayout.visibility = View.GONE
                    } else {
                        binding.hubPreviewSelectedView.bonusDescriptionText.text = getString(
                            R.string.hub_checkout_pane__incentive__description,
                            incentive.discount.description
                        )
                        binding.hubPreviewSelectedView.bonusHubLayout.visibility = View.VISIBLE
                    }
                    // The sheet is expanded only after all its content is filled.
                    hubSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
    }

    private fun applyRentalSheetTint(tintWeight: Float, backgroundWeight: Float) {
        val ctx = binding.rentalPane.root.context
        // With no outline provider, no outline-based elevation shadow is drawn under the
        // translucent background.
        binding.rentalPane.root.outlineProvider = null
        // For example, a background weight of 0.7 gives alpha 178 (178.5 truncated). Blending 40%
        // toward the opaque colorOnPrimary raises the alpha to about 208 and shifts every channel
        // toward that color.
        val baseBg = ColorUtils.setAlphaComponent(
            ctx.getColorAttr(MaterialR.attr.colorPrimary),
            (backgroundWeight * 255).toInt()
        )
        val tintColor = ctx.getColorAttr(MaterialR.attr.colorOnPrimary).opaque()
        val mixed = ColorUtils.blendARGB(baseBg, tintColor, tintWeight)
        binding.rentalPane.root.setBackgroundColor(mixed)
    }

    companion object {
        /**
         * This tag is used both to add the helper and to look it up again, including after
         * restore.
         */
        private const val FRAG_TAG_LOCATION_HELPER = "tag:location_helper"
    }
}
