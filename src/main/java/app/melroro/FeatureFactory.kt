/*
 * Builds Mapbox GeoJSON features for map markers. Each extension wraps an object's position in a
 * Feature and uses the object's id as the feature id. The feature's Gson properties carry image
 * names, a marker_mode of Normal or Incentive, and, when available, a color or label text.
 */
package app.melroro

import app.extensions.configurationIncentiveText
import app.extensions.configurationIncentiveTitle
import app.extensions.vehicleIncentiveText
import app.extensions.vehicleIncentiveTitle
import app.map.layer.LabelStyle
import app.map2.MapPlace
import app.vehicle.VehicleExtended
import com.quavedor.common.model.Money
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature

fun DetailedVehicle.simpleVehicleToFeature(): Feature = Feature.fromGeometry(position, JsonObject().apply {
    addProperty("vehicle-big-image", this@simpleVehicleToFeature.configurationIncentiveText())
    addProperty("vehicle-selected-image", this@simpleVehicleToFeature.configurationIncentiveTitle())
    addProperty("marker_mode","Normal")
    // marker_color is only set when the model has an RGB string, so marker styles must handle
    // features that lack it.
    vehicleModel?.colorAsRgbString?.let {
        addProperty("marker_color", it)
    }
}, id)

fun VehicleExtended.vehicleToFeature(): Feature = Feature.fromGeometry(position, JsonObject().apply {
    addProperty("vehicle-big-image", this@vehicleToFeature.vehicleIncentiveText())
    addProperty("vehicle-selected-image", this@vehicleToFeature.vehicleIncentiveTitle())
    // Any non-null incentive switches the marker to Incentive mode, whereas the simple variant
    // above always uses Normal.
    addProperty("marker_mode", if(incentive == null) "Normal" else "Incentive")
    vehicleModel?.colorAsRgbString?.let {
        addProperty("marker_color", it)
    }
}, id)

fun MapPlace.hubToFeature(vehiclesCount: String, hubSelected: Boolean, money: Money?): Feature = Feature.fromGeometry(position, JsonObject().apply {
    addProperty("vehicles_count", vehiclesCount)
    // The amount is negated before its description is put on a second line under the name. With
    // null money, info is empty and the label is just the name.
    val info = money?.negate()?.description?.let { "\n" + it } ?: ""
    addProperty(LabelStyle.HUB.textParam, name + info)
    addProperty("marker_mode", if (hubSelected || money != null) "Incentive" else "Normal")
}, id.toString())
