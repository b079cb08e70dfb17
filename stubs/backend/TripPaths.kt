// Stands in for the app's own backend: trip history (history/HistoryApi): the signed-in user's finished rentals.
package stubs.backend

object TripPaths {

    val table = pathTable {
        mobile("GET", "v1/rentals", Access.USER) { call ->
            val user = call.requireUser()
            val trips = call.state.rentals.values.filter { it.userId == user.id && it.endedAt != null }.sortedByDescending { it.startedAt }
            ok(arr(PaymentPaths.page(trips, call.query("before_id")) { it.id }.map { Shapes.trip(call.state, it) }))
        }
        mobile("GET", "v1/rentals/{id}", Access.USER) { call ->
            val state = call.state
            val user = call.requireUser()
            val r = state.rentals[call.path("id")]?.takeIf { it.userId == user.id } ?: throw ApiFailure(404, "not_found", "Unknown rental")
            val v = state.vehicles.getValue(r.vehicleId)
            val model = state.models.getValue(v.modelId)
            val (total, paused) = state.durations(r)
            val sub = state.subscriptions.getValue(r.subscriptionId)
            ok(Shapes.trip(state, r).apply {
                addProperty("license_plate", v.licensePlate)
                addProperty("model_id", v.modelId)
                add("price_per_minute", json(model.pricePerMinute))
                add("price_before_discount", json(r.priceBeforeDiscount ?: state.priceOf(r)))
                add("discount_breakdown", arr(emptyList()))
                add("billable_duration", json(java.time.Duration.ofMinutes(state.startedMinutes(total - paused) + state.startedMinutes(paused))))
                add("subscription", obj("id" to sub.id, "title" to sub.title))
                addProperty("pricing_description", "${model.unlockFee.plain()} ${model.unlockFee.currency} to unlock, ${model.pricePerMinute.plain()}/min")
            })
        }
    }
}
