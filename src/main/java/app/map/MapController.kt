/*
 * Draws rental systems, walking routes, vehicles, hubs and incentive zones into one Mapbox style
 * and handles map taps. The constructor adds every layer to the style in list order and registers
 * marker bitmaps. render then subscribes to the streams of a MapControllerData and redraws layers
 * on the main thread, in one of three ways depending on the data's mode. Taps pass through
 * queryFeaturesAt, which picks its behavior by zoom level and pushes the chosen HubState into
 * mapVehicleSelection. Every subscription sits in one CompositeDisposable, which each render
 * clears and onDestroy disposes.
 */
package app.map

import android.content.Context
import android.graphics.Bitmap
import app.extensions.requireDrawable
import app.extensions.toBitmap
import app.incentive.map.HubWithIncentive
import app.incentive.map.IncentiveZoneLayer
import app.melroro.MapControllerData.ApproachingMapControllerData
import app.melroro.MapControllerData.BrowsingViewData
import app.melroro.MapControllerData.RidingMapControllerData
import app.melroro.MapControllerData
import app.melroro.MapViewState
import app.melroro.isSelectionBubbleShown
import app.map.di.VehicleMapLayers
import app.map.marker.MapMarkers
import app.map.marker.MarkerIconListener
import app.map.style.addImages
import app.map2.MapPlace
import app.route.RouteDrawer
import app.vehicle.VehicleExtended
import com.quavedor.common.error.ErrorTracker
import com.quavedor.feature.map.MapPresenter
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.QueryFeaturesCallback
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.locationcomponent.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * Implements MarkerIconListener so that marker icons MapMarkers loads after construction still
 * reach the style through onIconLoaded.
 */
class MapController(
        override val context: Context,
        walkingLayersProvider: RouteLayersProvider,
        private val mapVehicleSelection: PublishSubject<HubState>,
        private val style: Style
) : MarkerIconListener {

    private val systemsLayer = RentalSystemsMapLayer(context)

    private val walkingLayers = DirectionsLayerBinder(walkingLayersProvider)

    private val vehiclesLayer = VehicleMapLayers(context)
    private val hubsLayer = HubsMapLayer(context)
    /**
     * Receives the id of the last walking route layer, so walkingLayers must expose at least one
     * layer id; last() throws on an empty list.
     */
    private val incentiveZones = IncentiveZoneLayer(context, walkingLayers.getLayerIds().last())

    /**
     * init adds these to the style in exactly this order, so reordering the list changes the order
     * in which the layers are added.
     */
    private val layers: List<MapLayer> = listOf(
            systemsLayer,
            walkingLayers,
            vehiclesLayer,
            hubsLayer,
            incentiveZones
    )

    private val subscriptions = CompositeDisposable()

    /**
     * The RouteDrawer over the walking source is built on first access, which happens the first
     * time render calls setRoute.
     */
    private val vehicleProvider = lazy { RouteDrawer(walkingLayers.getSource()) }
    private val vehicleRouteProvider: RouteDrawer
        get() = vehicleProvider.value

    init {
        for (layer in layers) {
            layer.addToStyle(style)
        }

        // Registers this controller only after the bundled bitmaps are added, so later icons
        // arrive through onIconLoaded.
        MapMarkers.run {
            style.addImages(loadMarkerBitmaps(context))
            setIconListener(this@MapController)
        }
    }

    override fun onIconLoaded(identifier: String, icon: Bitmap) {
        style.addImage(identifier, icon)
    }

    /**
     * Handles a tap on the map depending on the current zoom level.
     */
    fun queryFeaturesAt(point: Point, mapboxMap: MapboxMap, presenter: MapPresenter): Boolean {
        // The zoom level chooses the tap behavior: world zoom asks for a rental system, system
        // zoom hands the point to the presenter without a query, and street zoom looks for
        // vehicles, hubs or incentive zones.
        when (mapboxMap.cameraState.toZoomLevel()) {
            ZoomLevel.WORLD -> {
                val coord = mapboxMap.pixelForCoordinate(point)
                val geometry = RenderedQueryGeometry(coord)
                // Only the rental systems layer is queried, and FeatureQueryCallback handles the
                // result.
                val options = RenderedQueryOptions(listOf("rentalSystems-layer"), null)
                mapboxMap.queryRenderedFeatures(geometry, options, FeatureQueryCallback(presenter))
            }
            ZoomLevel.SYSTEM -> presenter.showLocation(point)
            ZoomLevel.STREET -> {
                val coord = mapboxMap.pixelForCoordinate(point)
                val geometry = RenderedQueryGeometry(coord)
                val layerIds = listOf("vehicles-big-layer", "hubs_circle_layer", IncentiveZoneLayer.layerId)
                val options = RenderedQueryOptions(layerIds, null)
                mapboxMap.queryRenderedFeatures(geometry, options, object : QueryFeaturesCallback {
                    // Runs asynchronously after queryFeaturesAt has already returned true.
                    override fun run(it: Expected<String, List<QueriedFeature>>) {
                        val features = it.value
                        val feature = features?.firstOrNull()
                        // An error or a null list is logged and emits nothing. An empty list
                        // leaves feature null, falls into the else branch, and emits
                        // HubState.Nothing.
                        if (it.error != null || features == null) {
                            ErrorTracker.getLogger().error("Error while querying rendered features", Throwable(it.error))
                            return
                        }
                        val selectedHubId = when (feature?.source) {
                            "vehicles" -> {
                                // A vehicle feature without an id throws inside this callback
                                // instead of emitting anything.
                                val vehicleId = feature.feature.id() ?: throw IllegalArgumentException("Vehicle id has to be set on each vehicle feature")
                                HubState.Vehicle(vehicleId)
                            }
                            "hubs_source" -> {
                                val hub = feature.feature
                                // A hub carrying a vehicle count must have a numeric id
                                val selectedHubId = if (hub.hasProperty("vehicles_count")) {
                                    hub.id()?.toLong() as Long
                                } else null

                                if (selectedHubId != null) HubState.HubWithInitializedVehicles(selectedHubId) else HubState.Nothing
                            }
                            "incentive-zone-source" -> {
                                // Tapping a zone only toggles its bubble. The null result skips
                                // the emission below, so the current selection stays as it is.
                                incentiveZones.toggleZoneBubble(feature.feature)
                                null
                            }
                            else -> {
                                HubState.Nothing
                            }
                        }
                        // Every non-null state is emitted, but only a hub or a vehicle also tells
                        // the presenter which point was selected.
                        if (selectedHubId != null) {
                            mapVehicleSelection.onNext(selectedHubId)
                            when (selectedHubId) {
                                is HubState.HubWithInitializedVehicles,
                                is HubState.Vehicle -> {
                                    presenter.onStreetPointSelected(point)
                                }
                                HubState.Nothing -> {
                                }
                            }
                        }
                    }
                })
            }
        }
        // Returns true in every zoom case, whether or not a feature is later found.
        return true
    }

    /**
     * Clears the vehicle selection and the hubs, but leaves the vehicle features themselves in
     * place.
     */
    private fun clearLayers() {
        vehiclesLayer.clearSelection()
        hubsLayer.clear()
    }

    private fun clearVehicleLayer() {
        vehiclesLayer.clearAll()
    }

    private fun drawHubs(collection: FeatureCollection) {
        hubsLayer.setHubs(collection)
    }

    /**
     * The returned source is ignored when this is used as a subscriber in render.
     */
    private fun drawVehicles(collection: FeatureCollection): GeoJsonSource? {
        return vehiclesLayer.setVehicles(collection)
    }

    /**
     * Kotlin picks one of the three handleSelection overloads by the element type of each mode's
     * selection stream in render.
     */
    private fun handleSelection(selection: MapViewState.ApproachingMapState.ApproachingSelection) {
        when (selection) {
            is MapViewState.ApproachingMapState.ApproachingSelection.Hub -> drawSelectedItem(selection.hubWithIncentive)
            MapViewState.ApproachingMapState.ApproachingSelection.Nothing -> hubsLayer.clear()
        }
    }

    private fun handleSelection(selection: MapViewState.RidingMapState.RidingSelection) {
        when (selection) {
            is MapViewState.RidingMapState.RidingSelection.Hub -> drawSelectedItem(selection.hubWithIncentive)
            MapViewState.RidingMapState.RidingSelection.Nothing -> hubsLayer.clear()
        }
    }

    private fun handleSelection(selection: MapViewState.BrowsingMapState.BrowsingSelection) {
        when (selection) {
            is MapViewState.BrowsingMapState.BrowsingSelection.Vehicle -> {
                hubsLayer.clear()
                drawSelectedHub(selection.vehicle)
            }
            is MapViewState.BrowsingMapState.BrowsingSelection.HubWithVehicles -> {
                vehiclesLayer.clearSelection()
                drawRoute(selection.hub, selection.vehiclesInHub)
            }
            MapViewState.BrowsingMapState.BrowsingSelection.Nothing -> clearLayers()
        }
    }

    /**
     * The default location icon is restored first, so an icon swapped in during riding mode does
     * not persist into the other modes. Clearing the subscriptions stops every stream from the
     * previous state before the new ones start.
     */
    fun render(state: MapControllerData, mapboxMap: MapboxMap) {
        addDefaultLocationIcon()
        subscriptions.clear()
        // Upstream work is subscribed on the io scheduler, while drawing always happens on the
        // main thread.
        subscriptions.add(state.hubAnnotations.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::drawHubs))
        subscriptions.add(state.systemPoints.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(systemsLayer::setRentalSystems))
        subscriptions.add(state.currentGeofence.observeOn(AndroidSchedulers.mainThread()).subscribe { systemsLayer.setGeofence(it.getOrNull()) })

        when (state) {
            is BrowsingViewData -> {
                // Only reads rentedVehicleSource and discards the result. Setting the route to
                // null clears any route left from approaching mode.
                createVehicleLayer()
                vehicleRouteProvider.setRoute(null)

                subscriptions.add(state.vehicleAnnotations.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::drawVehicles))

                subscriptions.add(state.selection
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleSelection)
                )
            }
            is ApproachingMapControllerData -> {
                // Approaching mode removes all vehicles, then shows only the reserved vehicle and
                // its route from the streams below.
                clearLayers()
                clearVehicleLayer()

                subscriptions.add(state.vehicle
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::selectUserReservedVehicle))

                subscriptions.add(state.route
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { points -> vehicleRouteProvider.setRoute(points) })

                subscriptions.add(state.selection
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleSelection)
                )

            }
            is RidingMapControllerData -> {
                // Riding mode clears hubs and vehicles and drops the route, keeping only the
                // selected-hub stream and the location icon swap.
                clearLayers()
                clearVehicleLayer()
                createVehicleLayer()
                vehicleRouteProvider.setRoute(null)

                // Each emitted id replaces the location top icon with the style image of that
                // name. An unknown id leaves the current icon unchanged.
                subscriptions.add(state.vehicleLargeMarkerIdentifier
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { id -> applyStyleImage(mapboxMap, id) })

                subscriptions.add(state.selection
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleSelection)
                )
            }
        }
        // Incentive zones are subscribed in every mode, after the mode-specific streams.
        subscriptions.add(state.incentiveZonesMapboxData
                .observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { incentiveZones.onZoneFeaturesChanged(it) })
    }


    /**
     * Marks the hub as selected and passes the vehicles along, showing the bubble when
     * isSelectionBubbleShown is true for that map.
     */
    private fun drawRoute(hub: MapPlace, vehicles: Map<String, VehicleExtended>) {
        hubsLayer.setSelectedHub(hub, vehicles.isSelectionBubbleShown(), vehicles)
    }

    private fun drawSelectedItem(hubWithIncentive: HubWithIncentive) {
        // The bubble is shown only when the hub has an incentive, and no vehicle map is passed.
        hubsLayer.setSelectedHub(hubWithIncentive, hubWithIncentive.incentive != null, null)
    }

    /**
     * Puts the reserved vehicle's feature into the rented vehicle layer.
     */
    private fun selectUserReservedVehicle(feature: Feature): GeoJsonSource? {
        return vehiclesLayer.setRentedVehicle(feature)
    }

    private fun drawSelectedHub(vehicle: VehicleExtended) {
        vehiclesLayer.selectVehicle(vehicle)
    }

    /**
     * Removes the listener so no icon is added after teardown, and emits Nothing so observers drop
     * any selection. After dispose, anything added to subscriptions is disposed at once, so render
     * should not run again.
     */
    fun onDestroy() {
        MapMarkers.removeIconListener(this)
        mapVehicleSelection.onNext(HubState.Nothing)
        subscriptions.dispose()
    }

    /**
     * Reads the image from the map's current style but writes it into the constructor's style,
     * under the same name addDefaultLocationIcon uses.
     */
    private fun applyStyleImage(mapboxMap: MapboxMap, imageId: String) {
        mapboxMap.style?.getStyleImage(imageId)?.let {
            style.addImage("mapbox-location-top-icon", it)
        }
    }

    private fun addDefaultLocationIcon() {
        // Uses the user icon drawable from the Mapbox location component resources.
        style.addImage("mapbox-location-top-icon", context.requireDrawable(R.drawable.mapbox_user_icon).toBitmap())
    }

    private fun createVehicleLayer(): GeoJsonSource {
        return vehiclesLayer.rentedVehicleSource
    }

    /**
     * Handles world-zoom taps. Only the first queried feature counts, and a feature without an id
     * does nothing.
     */
    class FeatureQueryCallback(private val mapPresenter: MapPresenter) : QueryFeaturesCallback {
        override fun run(it: Expected<String, List<QueriedFeature>>) {
            val features = it.value
            if (it.error != null || features == null) {
                ErrorTracker.getLogger().error("Error while querying rendered features", Throwable(it.error))
                return
            }
            val feature = features.firstOrNull()
            val rentalSystemId = feature?.feature?.id()
            if (rentalSystemId != null)
                // Passes the feature id to the presenter as a rental system id, with no further
                // checks.
                mapPresenter.focusOnSystem(rentalSystemId)
        }
    }

}
