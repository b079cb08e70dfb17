/*
 * Owns three GeoJSON sources and the Mapbox layers drawn from them: one for all vehicles, one for
 * the selected vehicle and one for the user's rented or reserved vehicle. addToStyle must run
 * before any of these layers can appear on the map. Selecting a vehicle hides it from the general
 * layers with an id filter and draws it from the selected source instead, and clearSelection
 * restores the default filters. The rented vehicle is set and cleared separately from the
 * selection.
 */
package app.map.di

import android.content.Context
import app.extensions.areEqualAtScale
import app.map.HubSelectionAnimator
import app.map.MapLayer
import app.map.ZoomLevel
import app.melroro.vehicleToFeature
import app.map.findSystemLabelLayer
import app.map.layer.bigVehicleLayer
import app.map.layer.circleMarkerLayer
import app.map.layer.selectedVehicleLayer
import app.map.layer.vehicleCircleLayer
import app.map.style.addLayers
import app.map.style.addSources
import app.map.style.applyDefaultFilter
import app.map.style.clearSource
import app.map.style.createGeoJsonSource
import app.map.style.lat
import app.map.style.lng
import app.vehicle.VehicleExtended
import app.vehicle.VehicleMinimal
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

/**
 *  Contains map layers needed to be added to the map.
 *
 * @param context android context
 */
class VehicleMapLayers(context: Context) : MapLayer {
    /**
     * Holds the feature last passed to selectVehicle, which decides whether the selection
     * animation replays. It is null when nothing is selected.
     */
    private var selectedFeature: Feature? = null

    private val vehiclesSource = createGeoJsonSource("vehicles")
    private val smallVehiclesLayer = vehicleCircleLayer(context, "vehicles-small-layer", "vehicles")
    private val bigVehiclesLayer = bigVehicleLayer("vehicles-big-layer", "vehicles")

    private val selectedVehiclesSource = createGeoJsonSource("selected-vehicles")
    private val selectedVehiclesBigLayer =
        selectedVehicleLayer("vehicles-selected-big-layer", "selected-vehicles")

    /**
     * This source is public, so callers can reach it directly as well as through setRentedVehicle
     * and clearRentedVehicle.
     */
    val rentedVehicleSource = createGeoJsonSource("user-rented-reserved-vehicle")
    private val rentedVehicleLayer = bigVehicleLayer(
        "user-rented-reserved-vehicle-layer",
        "user-rented-reserved-vehicle",
        ZoomLevel.SYSTEM
    )

    /**
     * The highlight reads the same "vehicles" source, so selectVehicle and clearSelection filter
     * it along with the big and small layers.
     */
    private val bigVehiclesHighlightLayer =
        circleMarkerLayer("vehicles-big-layer-highlight", "vehicles", context)


    /**
     * Vehicle is moved in given situations
     * - Ids are different
     * - position is different
     * @param vehicle geojson feature
     * @param newPosition position of [vehicle]
     * @param newVehicle vehicle to move
     * @return true when vehicle is moved
     */
    private fun isVehicleMoved(
        vehicle: Feature,
        newPosition: Point,
        newVehicle: VehicleMinimal
    ): Boolean  =
         !(
                vehicle.id() == newVehicle.id &&
                        newPosition.lat.areEqualAtScale(newVehicle.position.lat, 5) &&
                        newPosition.lng.areEqualAtScale(newVehicle.position.lng, 5)
                )



    override fun addToStyle(style: Style) {
        style.addSources(vehiclesSource, selectedVehiclesSource, rentedVehicleSource)
        // When the system label layer exists, the small-vehicle layer goes below it so labels draw
        // over the dots. Otherwise it is added to the style on its own.
        style.findSystemLabelLayer()?.let {
            style.addLayerBelow(smallVehiclesLayer, it.layerId)
        } ?: style.addLayer(smallVehiclesLayer)
        style.addLayers(
            bigVehiclesHighlightLayer,
            bigVehiclesLayer,
            selectedVehiclesBigLayer,
            rentedVehicleLayer
        )
    }

    /**
     * Empties the selected source and removes the id filter from the three general layers, so the
     * previously selected vehicle shows there again.
     */
    fun clearSelection() {
        selectedVehiclesSource.clearSource()
        selectedFeature = null
        bigVehiclesLayer.applyDefaultFilter()
        smallVehiclesLayer.applyDefaultFilter()
        bigVehiclesHighlightLayer.applyDefaultFilter()
    }

    /**
     * Leaves the selection and the general vehicles untouched.
     */
    fun clearRentedVehicle(): GeoJsonSource = rentedVehicleSource.clearSource()

    /**
     * The rented vehicle source is not cleared here.
     */
    fun clearAll() {
        clearSelection()
        vehiclesSource.clearSource()
    }

    fun setRentedVehicle(vehicle: Feature): GeoJsonSource =
        rentedVehicleSource.feature(vehicle)

    /**
     * Setup vehicle layer for a selected vehicle.
     * @param vehicle
     */
    fun selectVehicle(vehicle: VehicleExtended) {
        // The filter keeps every feature whose id differs from the selected vehicle's id. The
        // vehicle therefore shows only in the selected layer and never twice.
        val filterExp = Expression.neq { id(); literal(vehicle.id) }
        bigVehiclesLayer.filter(filterExp)
        smallVehiclesLayer.filter(filterExp)
        bigVehiclesHighlightLayer.filter(filterExp)

        val newFeature = vehicle.vehicleToFeature()
        val oldFeature = selectedFeature
        selectedFeature = newFeature
        selectedVehiclesSource.feature(newFeature)

        // The first selection always animates. After that, the old feature's id and its own
        // geometry are compared with the new vehicle. A different id, or a position that
        // areEqualAtScale at scale 5 reports as different, replays the scale animation. The old
        // geometry must be a Point, or the cast throws.
        if (oldFeature == null || isVehicleMoved(oldFeature, oldFeature.geometry() as Point, vehicle)) {
            HubSelectionAnimator.createScaleAnimator(selectedVehiclesBigLayer).start()
        }
    }

    /**
     * Replaces the whole vehicle collection, and the selected and rented sources are left as they
     * are.
     */
    fun setVehicles(list: FeatureCollection): GeoJsonSource =
        vehiclesSource.featureCollection(list)

    companion object
}
