// Stands in for the app's own backend: the map's data (app/payment/viewmodel/FleetsApi, app/vehicles/VehiclesApi,
// app/incentives/api/IncentivesApi): fleets with hubs and vehicle ids, the vehicles free to take (keyed by id), one vehicle and its
// conditions.
package stubs.backend

import java.time.Duration

object MapPaths {

    /** A vehicle nobody has ridden for this long gets an idle-vehicle incentive. */
    val IDLE_AFTER: Duration = Duration.ofHours(36)

    val table = pathTable {
        mobile("GET", "v1/fleets", Access.PUBLIC) { call ->
            val systemId = call.requireQuery("system_id")
            if (systemId !in call.state.systems) throw ApiFailure(404, "not_found", "Unknown system $systemId")
            ok(arr(call.state.fleets.values.filter { it.systemId == systemId }.map { fleet(call.state, it) }))
        }
        mobile("GET", "v2/vehicles", Access.PUBLIC) { call ->
            val fleetId = call.requireQuery("fleet_id")
            if (fleetId !in call.state.fleets) throw ApiFailure(404, "not_found", "Unknown fleet $fleetId")
            val me = call.user?.id
            val free = call.state.vehicles.values.filter { it.fleetId == fleetId && (it.heldBy == null || it.heldBy == me) }
            ok(json(free.associate { it.id to Shapes.vehicle(it) }))
        }
        mobile("GET", "v1/vehicles/{vehicleId}", Access.PUBLIC) { call -> ok(Shapes.vehicle(vehicle(call))) }
        mobile("GET", "v1/vehicles/{vehicleId}/conditions", Access.PUBLIC) { call ->
            val v = vehicle(call)
            val model = call.state.models.getValue(v.modelId)
            ok(obj(
                "system_id" to v.systemId, "model_id" to v.modelId, "vehicle" to Shapes.vehicle(v),
                "incentive_zones" to IncentivePaths.zones(call.state, v), "incentive_hubs" to IncentivePaths.hubs(call.state, v),
                "offer_contracts" to (call.user?.let { u -> call.state.activeOfferContracts(u).map { Shapes.offerContract(call.state, it) } } ?: emptyList()),
                "idle_incentive" to idleIncentive(call.state, v)?.let { obj("discount" to it, "minimum_ride_duration" to 300) },
                "pricing_description" to "${model.unlockFee.plain()} ${model.unlockFee.currency} to unlock, " +
                    "${model.pricePerMinute.plain()} ${model.pricePerMinute.currency}/min riding, " +
                    "${model.pausePricePerMinute.plain()} ${model.pausePricePerMinute.currency}/min paused",
            ))
        }
        mobile("GET", "v1/incentives", Access.PUBLIC) { call ->
            val fleetId = call.requireQuery("fleet_id")
            if (fleetId !in call.state.fleets) throw ApiFailure(404, "not_found", "Unknown fleet $fleetId")
            val idle = call.state.vehicles.values.filter { it.fleetId == fleetId && it.heldBy == null }.mapNotNull { v ->
                idleIncentive(call.state, v)?.let { obj("vehicle_id" to v.id, "discount" to it, "minimum_ride_duration" to 300) }
            }
            ok(obj("idle_vehicle" to idle))
        }
    }

    fun fleet(state: BackendState, f: Fleet): com.google.gson.JsonObject {
        val system = state.systems.getValue(f.systemId)
        return obj(
            "id" to f.id, "private" to f.isPrivate, "name" to f.name, "hubs" to f.hubs.map { Shapes.hub(it) },
            "vehicles" to state.vehicles.values.filter { it.fleetId == f.id }.map { it.id },
            "inverted_geofence" to IncentivePaths.invertedGeofence(system), "bounding_box" to listOf(system.southwest, system.northeast),
        )
    }

    private fun vehicle(call: Call): Vehicle =
        call.state.vehicles[call.path("vehicleId")] ?: throw ApiFailure(404, "not_found", "Unknown vehicle ${call.path("vehicleId")}")

    /** The unlock fee as discount for a vehicle nobody has ridden within IDLE_AFTER; null otherwise. */
    private fun idleIncentive(state: BackendState, v: Vehicle): Money? {
        val lastUse = state.rentals.values.filter { it.vehicleId == v.id }.maxOfOrNull { it.endedAt ?: state.now() }
        if (lastUse != null && Duration.between(lastUse, state.now()) < IDLE_AFTER) return null
        return state.models.getValue(v.modelId).unlockFee
    }
}
