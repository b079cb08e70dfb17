// Stands in for the app's own backend: the JSON shapes it answers with (field names as the app's Gson models
// read them: snake_case, Money as ["12.50","EUR"], points as [lng, lat], times as ISO-8601, durations in seconds).
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Money -> JsonArray().apply { add(value.plain()); add(value.currency) }
    is GeoPoint -> JsonArray().apply { add(value.lng); add(value.lat) }
    is Instant -> JsonPrimitive(value.truncatedTo(ChronoUnit.SECONDS).toString())
    is Duration -> JsonPrimitive(value.seconds)
    is Map<*, *> -> JsonObject().apply { value.forEach { (k, v) -> add(k.toString(), json(v)) } }
    is Iterable<*> -> JsonArray().apply { value.forEach { add(json(it)) } }
    else -> error("No JSON form for ${value.javaClass}")
}

fun obj(vararg fields: Pair<String, Any?>): JsonObject = JsonObject().apply { fields.forEach { (k, v) -> add(k, json(v)) } }

fun arr(items: Iterable<Any?>): JsonArray = json(items) as JsonArray

object Shapes {

    /** app.vehicle.SimpleVehicle (and the map's minimal vehicle, which reads a subset). */
    fun vehicle(v: Vehicle) = obj(
        "id" to v.id, "system_id" to v.systemId, "fleet_id" to v.fleetId, "position" to v.position,
        "license_plate" to v.licensePlate, "hub_id" to v.hubId, "range" to v.rangeMeters, "model_id" to v.modelId,
        "qr_code_id" to v.qrCodeId,
    )

    fun policy(dismissible: List<String> = emptyList()) = obj("dismissible_errors" to dismissible)

    fun model(m: VehicleModel) = obj(
        "id" to m.id, "name" to m.name, "actions" to m.actions, "image" to m.image, "icon" to m.icon,
        "checkout_policy" to policy(RentalPaths.dismissibleFor(m)), "pause_policy" to policy(RentalPaths.dismissibleFor(m)), "color" to m.color,
    )

    fun system(s: RentalSystem) = obj(
        "id" to s.id, "name" to s.name, "name_translations" to mapOf("en" to s.name), "phone" to s.phone.ifBlank { null },
        "hours_of_operation" to listOf(listOf("00:00", "24:00")), "center_point" to s.center,
        "bounding_box" to listOf(s.southwest, s.northeast), "qr_code_checkin" to s.qrCodeCheckin,
    )

    fun hub(h: Hub) = obj("id" to h.id, "name" to h.name, "description" to h.description, "position" to h.position)

    fun simpleFleet(f: Fleet) = obj("id" to f.id, "private" to f.isPrivate, "name" to f.name)

    fun subscription(state: BackendState, s: Subscription, kind: String, user: User? = null): JsonObject {
        val o = obj(
            "id" to s.id, "title" to s.title, "tagline" to null, "description" to s.title,
            "duration_label" to (if (s.price == null) null else "1 month"), "price" to s.price, "fallback_id" to "basic",
            "order" to s.order,
        )
        when (kind) {
            "current" -> {
                o.addProperty("private", s.isPrivate)
                o.addProperty("cancelable", s.id != "basic" && user?.nextSubscriptionId == null)
                o.add("ends_at", json(if (user?.nextSubscriptionId != null) state.now().plus(Duration.ofDays(30)) else null))
                o.add("renews_at", json(if (s.price != null && user?.nextSubscriptionId == null) state.now().plus(Duration.ofDays(30)) else null))
            }
            "next" -> {
                o.addProperty("private", s.isPrivate)
                o.add("starts_at", json(state.now().plus(Duration.ofDays(30))))
            }
            else -> {
                o.addProperty("auto_renew", s.price != null)
                o.add("payment_plan", JsonNull.INSTANCE)
                if (kind == "restricted") o.add("requirements", obj("belsa_nix" to listOf("uabo_ga")))
            }
        }
        return o
    }

    /** A card with a failed invoice needs the rider to authenticate its charge again (3-D Secure). */
    fun paymentMethod(card: Card?, failed: Invoice? = null): JsonElement = card?.let {
        obj("type" to "credit_card", "data" to obj("brand" to it.brand, "last4" to it.last4, "expiry" to it.expiry, "holder" to it.holder),
            "issue" to failed?.let { obj("kind" to "authentication_required", "last_user_charge_attempted_at" to null, "attempt_interval" to 0) })
    } ?: JsonNull.INSTANCE

    /** com.quavedor.data.rentals.model.Rental: a trip in the history list. */
    fun trip(state: BackendState, r: Rental): JsonObject {
        val v = state.vehicles.getValue(r.vehicleId)
        return obj(
            "id" to r.id, "system_id" to v.systemId, "duration" to state.durations(r).first,
            "distance" to r.distanceMeters, "price" to (r.price ?: state.priceOf(r)), "started_at" to r.startedAt,
            "first_position" to r.startPosition, "last_position" to (r.endPosition ?: v.position),
            "fleet" to state.fleets[v.fleetId]?.let { simpleFleet(it) },
        )
    }

    fun invoice(i: Invoice) = obj(
        "id" to i.id, "number" to i.number, "price" to i.price, "pdf_url" to "about:blank#invoice-${i.id}",
        "type" to i.type, "state" to i.state, "created_at" to i.createdAt,
    )

    fun profile(state: BackendState, u: User): JsonObject {
        val lastRental = state.rentals.values.filter { it.userId == u.id && it.endedAt != null }.maxByOrNull { it.startedAt }
        val failed = state.invoices.values.firstOrNull { it.userId == u.id && it.state == "failed" }
        return obj(
            "first_name" to u.firstName, "middle_name" to u.middleName, "last_name" to u.lastName,
            "referral_code" to u.referralCode, "gender" to null, "home_system_id" to u.homeSystemId,
            "language" to u.language, "credit" to u.credit, "payment_method" to paymentMethod(u.card, failed),
            "last_rental" to lastRental?.let { trip(state, it) }, "state" to u.state, "birthdate" to u.birthdate,
            "email" to u.email, "unconfirmed_email" to u.unconfirmedEmail, "phone" to u.phone,
            "address_street" to u.addressStreet, "address_city" to u.addressCity, "address_zip" to u.addressZip,
            "address_state" to u.addressState, "address_country_code" to u.addressCountryCode, "user_condition" to userCondition(u, failed),
            "failed_invoice" to failed?.let { invoice(it) }, "used_systems" to u.usedSystems,
            "completed_referral_count" to OfferPaths.completedReferrals(state, u),
            "available_subscription_ids" to state.subscriptions.keys.filter { it != u.subscriptionId },
            "current_subscription" to subscription(state, state.subscriptions.getValue(u.subscriptionId), "current", u),
            "next_subscription" to u.nextSubscriptionId?.let { subscription(state, state.subscriptions.getValue(it), "next", u) },
            "legal_documents" to u.documents.map { (id, docState) -> obj("id" to id, "state" to docState) },
            "belsa_nix" to BenefitCardPaths.cardsOf(u).map { BenefitCardPaths.json(it) },
        )
    }

    /**
     * The alert the profile carries, from the account's state: deletion asked, suspension, a card payment that failed
     * ([failed], one of the rider's failed invoices), approval, an e-mail not confirmed.
     */
    fun userCondition(u: User, failed: Invoice? = null): String? = when {
        u.deletionRequestedAt != null -> "account_deletion_requested"
        u.state == "suspended" -> "account_suspended"
        failed != null && u.card != null -> "payment_method_issue"
        u.state == "unapproved" -> "approval_pending"
        u.unconfirmedEmail != null -> "email_confirmation_missing"
        else -> null
    }

    fun offer(o: Offer) = obj(
        "id" to o.id, "title" to o.title, "description" to o.description, "kind" to o.kind, "price" to o.price,
        "top_up_credit" to o.topUpCredit, "text_color" to "#FFFFFF", "background_color" to "#1565C0",
        "image_url" to null, "code" to o.code, "free_unlock" to o.freeUnlock, "discount_rate" to o.discountRate,
    )

    fun offerContract(state: BackendState, c: OfferContract): JsonObject {
        val now = state.now()
        val status = when {
            c.endedAt != null || (c.validUntil?.isBefore(now) ?: false) -> "ended"
            c.validFrom.isAfter(now) -> "upcoming"
            else -> "active"
        }
        return obj(
            "id" to c.id, "offer" to offer(state.offers.getValue(c.offerId)), "valid_from" to c.validFrom,
            "valid_until" to c.validUntil, "ended_at" to (c.endedAt ?: if (status == "ended") c.validUntil else null),
            "state" to status, "remaining_monetary_benefit" to c.remaining,
        )
    }

    fun reservation(state: BackendState, r: Reservation, user: User) = obj(
        "id" to r.id, "system_id" to state.vehicles.getValue(r.vehicleId).systemId,
        "expires_in" to Duration.between(state.now(), r.expiresAt).coerceAtLeast(Duration.ZERO),
        "measure_time" to state.now().toEpochMilli(), "vehicle" to vehicle(state.vehicles.getValue(r.vehicleId)),
        "offer_contracts" to state.activeOfferContracts(user).map { offerContract(state, it) },
        "allowed_vehicle_actions" to emptyList<String>(),
    )

    fun rentalStatus(state: BackendState, r: Rental, user: User): JsonObject {
        val v = state.vehicles.getValue(r.vehicleId)
        val sub = state.subscriptions.getValue(r.subscriptionId)
        return obj(
            "id" to r.id, "system_id" to v.systemId, "started_at" to r.startedAt, "duration" to state.durations(r).first,
            "state" to (if (r.pausedSince != null) "paused" else "active"), "vehicle" to vehicle(v),
            "measure_time" to state.now().toEpochMilli(),
            "offer_contracts" to state.activeOfferContracts(user).map { offerContract(state, it) },
            "subscription" to obj("id" to sub.id, "title" to sub.title),
            "allowed_vehicle_actions" to state.models.getValue(v.modelId).actions,
        )
    }
}
