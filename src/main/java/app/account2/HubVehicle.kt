package app.account2

import app.vehicle.VehicleExtended

/**
 * A vehicle listed in a hub's pane, with the system it is rented in (VehicleDetailsMerger builds
 * one per hub vehicle); picking it in the list selects that vehicle in the hub.
 */
data class HubVehicle(
    val systemId: String,
    val vehicle: VehicleExtended,
)
