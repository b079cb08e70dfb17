/*
 * Turns a MapViewState into controller data for the map's layers by mapping each of its observable
 * streams to GeoJSON features or feature collections. toLayerModel takes one branch for each
 * state: riding, browsing or approaching. Each branch assembles hubs, zones, vehicles, a
 * state-specific vehicle stream and routes, using the private helpers here and
 * HubFeatureCollections and ZoneFeatureMapper. The Context given at construction supplies the hub
 * placeholder string and the language used for localized system names.
 */
package app.melroro

import android.content.Context
import app.di.StringResources
import app.extensions.Optional
import app.extensions.Optional.None
import app.extensions.Optional.Some
import app.extensions.configurationIncentiveText
import app.extensions.languageOf
import app.extensions.optionalOf
import app.melroro.MapControllerData.ApproachingMapControllerData
import app.melroro.MapControllerData.BrowsingViewData
import app.melroro.MapControllerData.RidingMapControllerData
import app.melroro.MapViewState.ApproachingMapState
import app.melroro.MapViewState.RidingMapState
import app.melroro.MapViewState.BrowsingMapState
import app.map.layer.LabelStyle
import app.map.marker.MapMarkers
import app.map.style.EmptyFeatures
import app.map2.MapPlace
import app.payment.viewmodel.Fleet
import app.vehicle.VehicleExtended
import com.quavedor.data.configuration.model.RentalSystem
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import icons.iconNameFor
import io.reactivex.Observable
import rx.shared

class MapLayerMapper(appContext: Context) {
    private val context: Context = appContext

    /**
     * Each emitted hub map becomes one feature collection with one feature per hub. The money
     * argument is always null here, so each hub's marker mode depends only on the selection bubble
     * check.
     */
    private fun mapHubs(hubs: Observable<Map<MapPlace, Map<String, VehicleExtended>?>>) = hubs
            .map {
                it.map {
                    // Hubs without vehicle data show a placeholder character instead of a count
                    val vehiclesCount = it.value?.count()?.toString() ?:
                        context.getString(StringResources.hub_checkout_pane__hub_annotation_character)
                    it.key.hubToFeature(vehiclesCount, it.value.isSelectionBubbleShown(), null)
                }
            }
            .map { FeatureCollection.fromFeatures(it) }
            .shared()

    private fun Fleet.toZoneFeature(): Feature? {
        // The property is copied into a local val so that it is smart-cast to non-null inside let.
        // A fleet without an inverted geofence yields null.
        val invertedGeofence = invertedGeofence
        return invertedGeofence?.let { Feature.fromGeometry(invertedGeofence) }
    }

    /**
     * The icon name and the feature id both come from systemId. The label text is the name
     * localized to the context's language.
     */
    private fun RentalSystem.toSystemFeature() = Feature.fromGeometry(centerPoint, JsonObject().apply {
        addProperty("system-image", MapMarkers.iconNameFor(systemId))
        addProperty(LabelStyle.SYSTEM.textParam, getLocalizedName(context.languageOf()))
    }, systemId)

    /**
     * Binds the receiver as mapState so that each branch sees its smart-cast subtype. There is no
     * else branch, so any new state subtype needs its own branch here.
     */
    fun MapViewState.toLayerModel() = when(val mapState = this) {
        is RidingMapState -> {
            // A present rental system becomes a one-feature collection. An absent one becomes an
            // empty collection, so downstream always receives a collection rather than an
            // Optional.
            val hubs = mapState.hubs.map {
                when (it) {
                    is Some -> it.value.toSystemFeature().optionalOf()
                    None -> None
                }
            }.map {
                when (it) {
                    is Some -> FeatureCollection.fromFeature(it.value)
                    None -> FeatureCollection.fromFeatures(emptyList<Feature>())
                }
            }
            val zones = mapZones(mapState.vehicles)
            val vehicles = with(HubFeatureCollections) { mapState.melroRo().toFeatureSource(context) }
            // In the riding state, this slot carries each riding vehicle's incentive text rather
            // than a feature.
            val hubVehicles = mapState.ridingVehicles.map { it.configurationIncentiveText() }.shared()
            val route = with(ZoneFeatureMapper) { mapState.route.createFeatureSource() }
            RidingMapControllerData(hubs, zones, vehicles, hubVehicles, route, mapState.selection)
        }
        is BrowsingMapState -> {
            val hubList = mapState.hubList.map { it.map { it.toSystemFeature() } }
                    .map { FeatureCollection.fromFeatures(it) }.shared()
            val zones = mapZones(mapState.vehicles)
            val vehicles = mapHubs(mapState.hubVehicles)
            // A present hub-to-vehicle map becomes one feature per vehicle, with Incentive mode
            // for vehicles that have an incentive. Otherwise the destructured value is checked for
            // null and replaced by the empty feature collection.
            val hubVehicles = mapState.vehiclesByHub.map {
                when(it) {
                    is Some -> it.value.values.map { it.vehicleToFeature() }.optionalOf()
                    None -> None
                }
            }.map { (features) ->
                if (features == null) EmptyFeatures.emptyFeatureCollection() else FeatureCollection.fromFeatures(features)
            }.shared()
            val route = with(ZoneFeatureMapper) { mapState.route.createFeatureSource() }
            BrowsingViewData(hubList, zones, vehicles, hubVehicles, mapState.selection, route)
        }
        is ApproachingMapState -> {
            // Present and absent rental systems are handled the same way as the riding hubs above.
            val hubs = mapState.hubs.map {
                when (it) {
                    is Some -> it.value.toSystemFeature().optionalOf()
                    None -> None
                }
            }.map {
                when (it) {
                    is Some -> FeatureCollection.fromFeature(it.value)
                    None -> FeatureCollection.fromFeatures(emptyList<Feature>())
                }
            }
            val zones = mapZones(mapState.vehicles)
            val vehicles = with(HubFeatureCollections) { mapState.melroRo().toFeatureSource(context) }
            // Each emitted vehicle maps to a single feature whose marker_mode is always Normal.
            val approachingVehicles = mapState.approachingVehicles.map { it.simpleVehicleToFeature() }.shared()
            // The approaching route is passed on unchanged, while the main route still goes
            // through ZoneFeatureMapper.
            val approachingRoute = mapState.approachingRoute
            val route = with(ZoneFeatureMapper) { mapState.route.createFeatureSource() }
            ApproachingMapControllerData(hubs, zones, vehicles, approachingVehicles, approachingRoute, route, mapState.selection)
        }
    }

    /**
     * A present fleet is turned into a zone feature built from its inverted geofence. An absent
     * fleet stays None.
     */
    private fun mapZones(fleet: Observable<Optional<Fleet>>) = fleet
            .map {
                when (it) {
                    is Some -> it.value.toZoneFeature().optionalOf()
                    None -> None
                }
            }.shared()
}
