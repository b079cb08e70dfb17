// Stands in for the app's own backend: the rental (app/rental/RentalApi: reserve, check in, pause, resume, check out,
// current activity; app/api2/IncidentApi vehicle actions; app/provide/core/DamageReportApi; altelio/AlteLioUploadApi).
package stubs.backend

import com.google.gson.JsonObject
import java.time.Duration
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object RentalPaths {

    val table = pathTable {
        mobile("POST", "v1/reservation", Access.USER) { call ->
            val state = call.state
            val user = call.requireUser()
            mayRide(state, user)
            if (state.activeRentalOf(user) != null) throw ApiFailure(422, "invalid_action", "A rental is running")
            if (state.reservationOf(user) != null) throw ApiFailure(422, "invalid_action", "A reservation is running")
            val vehicle = state.vehicles[call.requireForm("vehicle_id")] ?: throw ApiFailure(404, "not_found", "Unknown vehicle")
            if (vehicle.heldBy != null) throw ApiFailure(422, "invalid_action", "The vehicle is taken")
            val reservation = Reservation(state.nextId("res-"), user.id, vehicle.id, state.now(), state.now().plus(state.reservationPeriod))
            state.reservations[reservation.id] = reservation
            vehicle.heldBy = user.id
            ok(Shapes.reservation(state, reservation, user))
        }
        mobile("DELETE", "v1/reservation", Access.USER) { call ->
            val reservation = call.state.reservationOf(call.requireUser()) ?: throw ApiFailure(404, "not_found", "No reservation")
            call.state.releaseReservation(reservation)
            noContent()
        }
        mobile("POST", "v1/checkin", Access.USER) { call -> ok(checkIn(call)) }
        mobile("POST", "v1/checkout", Access.USER) { call -> ok(checkOut(call)) }
        mobile("POST", "v1/pause", Access.USER) { call ->
            val user = call.requireUser()
            val rental = call.state.activeRentalOf(user) ?: throw ApiFailure(404, "not_found", "No rental")
            if (rental.pausedSince != null) throw ApiFailure(422, "invalid_action", "The rental is paused already")
            rental.pausedSince = call.state.now()
            ok(Shapes.rentalStatus(call.state, rental, user))
        }
        mobile("DELETE", "v1/pause", Access.USER) { call ->
            val user = call.requireUser()
            val rental = call.state.activeRentalOf(user) ?: throw ApiFailure(404, "not_found", "No rental")
            val since = rental.pausedSince ?: throw ApiFailure(422, "invalid_action", "The rental is not paused")
            rental.pausedTotal += Duration.between(since, call.state.now())
            rental.pausedSince = null
            ok(Shapes.rentalStatus(call.state, rental, user))
        }
        mobile("GET", "v1/current_activity", Access.USER) { call ->
            val user = call.requireUser()
            val rental = call.state.activeRentalOf(user)
            val reservation = call.state.reservationOf(user)
            ok(obj(
                "reservation" to reservation?.let { Shapes.reservation(call.state, it, user) },
                "rental" to rental?.let { Shapes.rentalStatus(call.state, it, user) },
            ))
        }
        mobile("POST", "v1/vehicle_action", Access.USER) { call ->
            val user = call.requireUser()
            val action = call.requireString("action")
            val rental = call.state.activeRentalOf(user)
            val vehicleId = rental?.vehicleId ?: call.state.reservationOf(user)?.vehicleId
                ?: throw ApiFailure(404, "not_found", "No reservation or rental")
            val model = call.state.models.getValue(call.state.vehicles.getValue(vehicleId).modelId)
            if (action !in model.actions) throw ApiFailure(422, "invalid_action", "${model.name} does not support $action")
            rental?.vehicleActions?.add(action)
            noContent()
        }
        mobile("POST", "v1/damage_reports", Access.USER) { call ->
            val user = call.requireUser()
            val body = call.json
            val rentalId = call.string("rental_id")
            val reservationId = call.string("reservation_id")
            if (rentalId != null && call.state.rentals[rentalId]?.userId != user.id) throw ApiFailure(404, "not_found", "Unknown rental")
            if (reservationId != null && call.state.reservations[reservationId]?.userId != user.id) throw ApiFailure(404, "not_found", "Unknown reservation")
            val tags = body.getAsJsonArray("selected_tags")
            if (call.string("description").isNullOrBlank() && (tags == null || tags.size() == 0)) {
                throw ApiFailure(422, "data_invalid", obj("description" to listOf("blank")))
            }
            body.getAsJsonArray("photo_s3_keys")?.forEach { requireUploaded("photo_s3_keys", it.asString) }
            call.state.damageReports += DamageReport(user.id, body, call.state.now())
            noContent()
        }
        mobile("POST", "v1/rentals/{rental_id}/parking_photo", Access.USER) { call ->
            val rental = call.state.rentals[call.path("rental_id")]?.takeIf { it.userId == call.requireUser().id }
                ?: throw ApiFailure(404, "not_found", "Unknown rental")
            rental.parkingPhotoKey = requireUploaded("s3_object_key", call.requireString("s3_object_key"))
            noContent()
        }
    }

    private fun mayRide(state: BackendState, user: User) {
        if (user.state == "suspended") throw ApiFailure(403, "forbidden", "is_suspended")
        if (user.state != "activated") throw ApiFailure(403, "forbidden", "must be activated")
        if (user.card == null && (user.credit?.amount?.signum() ?: 0) <= 0) {
            throw ApiFailure(402, "payment_method_error", "missing_payment_method")
        }
        if (state.invoices.values.any { it.userId == user.id && it.state == "failed" }) {
            throw ApiFailure(402, "payment_error", "invoice_unpaid")
        }
    }

    private fun checkIn(call: Call): JsonObject {
        val state = call.state
        val user = call.requireUser()
        mayRide(state, user)
        if (state.activeRentalOf(user) != null) throw ApiFailure(422, "invalid_action", "A rental is running")
        val vehicleId = call.form("vehicle_id")
        val qr = call.form("qr_code_id")
        // With neither a vehicle nor a QR code, the reserved vehicle is checked in.
        val vehicle = when {
            vehicleId != null -> state.vehicles[vehicleId]
            qr != null -> state.vehicles.values.firstOrNull { it.qrCodeId.equals(qr, ignoreCase = true) }
            state.reservationOf(user) != null -> state.vehicles[state.reservationOf(user)!!.vehicleId]
            else -> throw ApiFailure(422, "data_invalid", obj("vehicle_id" to listOf("blank")))
        } ?: throw ApiFailure(404, "not_found", "Unknown vehicle")
        call.form("fleet_id")?.let { if (it != vehicle.fleetId) throw ApiFailure(422, "invalid_action", "The vehicle is not in fleet $it") }
        val reservation = state.reservationOf(user)
        if (reservation != null && reservation.vehicleId != vehicle.id) throw ApiFailure(422, "invalid_action", "Another vehicle is reserved")
        if (vehicle.heldBy != null && vehicle.heldBy != user.id) throw ApiFailure(422, "invalid_action", "The vehicle is taken")
        val riders = call.form("riders")?.toIntOrNull() ?: 1
        if (riders !in 1..2) throw ApiFailure(422, "data_invalid", obj("riders" to listOf("invalid")))
        reservation?.let { state.reservations.remove(it.id) }
        val rental = Rental(state.nextId("r-"), user.id, vehicle.id, state.now(), vehicle.position, riders)
        rental.subscriptionId = user.subscriptionId
        state.rentals[rental.id] = rental
        vehicle.heldBy = user.id
        vehicle.hubId = null
        user.usedSystems += vehicle.systemId
        return Shapes.rentalStatus(state, rental, user)
    }

    private fun checkOut(call: Call): JsonObject {
        val state = call.state
        val user = call.requireUser()
        val rental = state.activeRentalOf(user) ?: throw ApiFailure(404, "not_found", "No rental")
        val vehicle = state.vehicles.getValue(rental.vehicleId)
        call.string("hub_qr_code_id")?.let { code ->
            val hub = state.fleets.getValue(vehicle.fleetId).hubs.firstOrNull { "HUB-${it.id}".equals(code, ignoreCase = true) }
                ?: throw ApiFailure(404, "not_found", "Unknown hub code $code")
            vehicle.position = hub.position
            vehicle.hubId = hub.id
        }
        call.header("Geo-Position")?.let { header ->
            val parts = header.substringBefore(' ').split(';')
            val lat = parts.getOrNull(0)?.toDoubleOrNull()
            val lng = parts.getOrNull(1)?.toDoubleOrNull()
            if (lat != null && lng != null && vehicle.hubId == null) vehicle.position = GeoPoint(lat, lng)
        }
        // Parking-policy warnings of the vehicle's state; those the model lets the rider dismiss and the request
        // dismisses do not stop the end.
        val model0 = state.models.getValue(vehicle.modelId)
        val dismissed = call.json.getAsJsonArray("dismiss")?.map { it.asString }.orEmpty()
        val warnings = warningsOf(rental).filterNot { it in dismissed && it in dismissibleFor(model0) }
        if (warnings.isNotEmpty()) {
            throw ApiFailure(422, "policy_error", com.google.gson.JsonArray().apply { warnings.forEach { add(it) } })
        }
        val system = state.systems.getValue(vehicle.systemId)
        val p = vehicle.position
        if (p.lat !in system.southwest.lat..system.northeast.lat || p.lng !in system.southwest.lng..system.northeast.lng) {
            throw ApiFailure(422, "policy_error", com.google.gson.JsonArray().apply { add("must_be_inside_geo_fence") })
        }
        rental.pausedSince?.let {
            rental.pausedTotal += Duration.between(it, state.now())
            rental.pausedSince = null
        }
        rental.endedAt = state.now()
        rental.endPosition = vehicle.position
        rental.distanceMeters = metersBetween(rental.startPosition, vehicle.position)
        vehicle.rangeMeters = (vehicle.rangeMeters - rental.distanceMeters!!).coerceAtLeast(0)
        vehicle.heldBy = null

        val model = state.models.getValue(vehicle.modelId)
        val base = state.priceOf(rental)
        var price = base
        val contracts = state.activeOfferContracts(user).map { it to state.offers.getValue(it.offerId) }
        if (contracts.any { it.second.freeUnlock }) price = price.minus(model.unlockFee)
        contracts.mapNotNull { it.second.discountRate }.maxOrNull()?.let { rate ->
            price = Money(price.amount.multiply(java.math.BigDecimal.ONE - java.math.BigDecimal(rate.toString())), price.currency)
        }
        contracts.filter { it.second.kind == "promo" }.forEach { it.first.endedAt = state.now() }
        rental.priceBeforeDiscount = base
        rental.price = price
        chargeForRental(state, user, rental, price)

        val (total, paused) = state.durations(rental)
        val sub = state.subscriptions.getValue(rental.subscriptionId)
        return obj("rental" to obj(
            "billable_duration" to Duration.ofMinutes(state.startedMinutes(total - paused) + state.startedMinutes(paused)),
            "duration" to total, "price_before_discount" to base, "discount_breakdown" to emptyList<Any>(),
            "price" to price, "subscription" to obj("id" to sub.id, "title" to sub.title),
            "pricing_description" to "${model.unlockFee.plain()} ${model.unlockFee.currency} to unlock, " +
                "${state.startedMinutes(total - paused)} min riding at ${model.pricePerMinute.plain()}, " +
                "${state.startedMinutes(paused)} min paused at ${model.pausePricePerMinute.plain()}",
        ))
    }

    /** Takes the credit first; the rest goes on an invoice, paid when a card is on file and open otherwise. */
    private fun chargeForRental(state: BackendState, user: User, rental: Rental, price: Money) {
        var due = price
        user.credit?.let { credit ->
            val used = credit.amount.min(due.amount).max(java.math.BigDecimal.ZERO)
            user.credit = Money(credit.amount - used, credit.currency)
            due = Money(due.amount - used, due.currency)
        }
        if (due.amount.signum() > 0) PaymentPaths.paidInvoice(state, user, due, rental.id, paid = user.card != null)
    }

    /** A seat or top case the rider unlocked during the rental counts as left open. */
    private fun warningsOf(rental: Rental): List<String> = listOfNotNull(
        "seat_must_be_closed".takeIf { "unlock_seat" in rental.vehicleActions },
        "top_case_must_be_closed".takeIf { "unlock_top_case" in rental.vehicleActions },
    )

    /** The warnings a rider of the model may dismiss: those of the compartments it has. */
    fun dismissibleFor(model: VehicleModel): List<String> = listOfNotNull(
        "seat_must_be_closed".takeIf { "unlock_seat" in model.actions },
        "top_case_must_be_closed".takeIf { "unlock_top_case" in model.actions },
    )

    fun metersBetween(a: GeoPoint, b: GeoPoint): Int {
        val r = 6_371_000.0
        val dLat = Math.toRadians(b.lat - a.lat)
        val dLng = Math.toRadians(b.lng - a.lng)
        val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(a.lat)) * cos(Math.toRadians(b.lat)) * sin(dLng / 2).pow(2)
        return (2 * r * asin(sqrt(h))).toInt()
    }
}
