// Stands in for the app's own backend: the incentive zones and discounted hubs of a vehicle's conditions
// (GET v1/vehicles/{id}/conditions, MapPaths), and a fleet's no-parking area (the inverted geofence of GET v1/fleets).
package stubs.backend

/** An area where ending a ride earns a discount of [discountRate] of the vehicle model's unlock fee. */
class IncentiveArea(val id: Int, val systemId: String, val ring: List<GeoPoint>, val discountRate: Double)

object IncentivePaths {

    /** A hub holding fewer free vehicles than this wants more: ending a ride there waives the unlock fee. */
    const val HUB_TARGET = 2

    /** app.vehicle.IncentiveZone: the zones of the vehicle's system, the discount taken from the vehicle's model. */
    fun zones(state: BackendState, v: Vehicle): List<com.google.gson.JsonObject> {
        val fee = state.models.getValue(v.modelId).unlockFee
        return state.incentiveAreas.filter { it.systemId == v.systemId }.map { area ->
            val closed = area.ring + area.ring.first()
            obj(
                "id" to area.id,
                "discount" to Money(fee.amount.multiply(java.math.BigDecimal(area.discountRate)).setScale(2, java.math.RoundingMode.HALF_UP), fee.currency),
                "centroid" to GeoPoint(area.ring.map { it.lat }.average(), area.ring.map { it.lng }.average()),
                "polygon" to obj("type" to "Polygon", "coordinates" to listOf(closed)).toString(),
            )
        }
    }

    /** app.vehicle.IncentiveHub: the hubs of the vehicle's fleet that hold fewer than [HUB_TARGET] free vehicles. */
    fun hubs(state: BackendState, v: Vehicle): List<com.google.gson.JsonObject> {
        val fee = state.models.getValue(v.modelId).unlockFee
        return state.fleets.getValue(v.fleetId).hubs
            .filter { hub -> state.vehicles.values.count { it.hubId == hub.id && it.heldBy == null } < HUB_TARGET }
            .map { obj("id" to it.id, "discount" to fee) }
    }

    /** app.payment.viewmodel.Fleet.invertedGeofence: the world less the system's area, as a GeoJSON string. */
    fun invertedGeofence(system: RentalSystem): String {
        val world = listOf(GeoPoint(-85.0, -180.0), GeoPoint(-85.0, 180.0), GeoPoint(85.0, 180.0), GeoPoint(85.0, -180.0))
        val sw = system.southwest
        val ne = system.northeast
        val area = listOf(sw, GeoPoint(ne.lat, sw.lng), ne, GeoPoint(sw.lat, ne.lng))
        return obj("type" to "MultiPolygon", "coordinates" to listOf(listOf(world + world.first(), area + area.first()))).toString()
    }
}
