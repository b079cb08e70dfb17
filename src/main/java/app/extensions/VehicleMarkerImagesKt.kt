/*
 * Picks a style image id for a vehicle's marker. A vehicle without an incentive gets the vehicle
 * marker, resolved with the model's icon and colour. A vehicle with one gets the incentive marker
 * set's icon, looked up by icon alone without the colour. The DetailedVehicle functions never
 * check an incentive. A missing model passes a null icon and colour through.
 */
package app.extensions

import app.map.marker.MapMarkers
import app.melroro.DetailedVehicle
import app.vehicle.VehicleExtended
import com.quavedor.data.configuration.model.VehicleModel

/*
 * Style image ids for a vehicle's markers: the "big" image is the small marker drawn at street
 * zoom, the "title" image the large marker of a selected vehicle. The marker sets render these
 * images into the style (MapMarkers.loadMarkerBitmaps and the icon listener).
 */

/** Big marker of a vehicle with no incentive, tinted with the model colour. */
fun DetailedVehicle.configurationIncentiveText(): String = vehicleModel.smallMarkerImage()

/** Selected marker of a vehicle with no incentive, tinted with the model colour. */
fun DetailedVehicle.configurationIncentiveTitle(): String = vehicleModel.largeMarkerImage()

/** Big marker; a vehicle with an incentive takes the incentive marker. */
fun VehicleExtended.vehicleIncentiveText(): String =
    if (incentive == null) vehicleModel.smallMarkerImage()
    else MapMarkers.incentiveVehicleSmallMarker.findIconName(vehicleModel?.icon)

/** Selected marker; a vehicle with an incentive takes the incentive marker. */
fun VehicleExtended.vehicleIncentiveTitle(): String =
    if (incentive == null) vehicleModel.largeMarkerImage()
    else MapMarkers.incentiveVehicleLargeMarker.findIconName(vehicleModel?.icon)

/**
 * The small variant comes from vehicleMarker. Icon and colour are both null when the model is
 * null.
 */
private fun VehicleModel?.smallMarkerImage() = MapMarkers.vehicleMarker.resolveColoredIcon(this?.icon, null, this?.color)

/**
 * The same lookup on vehicleLargeMarker, which gives the selected-vehicle image.
 */
private fun VehicleModel?.largeMarkerImage() = MapMarkers.vehicleLargeMarker.resolveColoredIcon(this?.icon, null, this?.color)
