/*
 * Pairs a hub place with an optional vehicle list, directions route and address, each defaulting
 * to null.
 */
package app.account2

import app.map2.MapPlace
import com.mapbox.api.directions.v5.models.DirectionsRoute

data class HubPaneData(
    val hub: MapPlace,
    val vehicles: List<HubVehicle>? = null,
    val route: DirectionsRoute? = null,
    val address: String? = null
)
