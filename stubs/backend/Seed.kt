// Stands in for the app's own backend: SEED DATA only. One city (one rental system with one public fleet and a
// hub), three vehicle models, a few vehicles around the centre, one rider account, a past trip with its invoice,
// offers and subscriptions. Everything the backend answers later is computed from this state and the requests.
package stubs.backend

import java.time.Duration

object Seed {

    /** The seeded rider's sign-in (password grant of <base>/oauth/token). */
    const val USER_EMAIL = "rider@example.com"
    const val USER_PASSWORD = "Ride-2026"

    const val SYSTEM_ID = "hamburg"
    const val FLEET_ID = "hamburg-public"

    fun fill(state: BackendState) = with(state) {
        val currency = "EUR"
        val system = RentalSystem(
            id = SYSTEM_ID, name = "Hamburg", phone = "+49 40 0000000", center = GeoPoint(53.5511, 9.9937),
            southwest = GeoPoint(53.45, 9.85), northeast = GeoPoint(53.65, 10.15), currency = currency, qrCodeCheckin = true,
        )
        systems[system.id] = system
        fleets[FLEET_ID] = Fleet(
            FLEET_ID, SYSTEM_ID, "Hamburg", isPrivate = false,
            hubs = listOf(Hub(1L, "Jungfernstieg", "Parking hub at the Alster", GeoPoint(53.5530, 9.9925))),
        )

        listOf(
            VehicleModel(1, "Moped", "moped", "ic_moped", "#2E7D32", listOf("unlock_top_case", "unlock_seat"),
                Money.of("1.00", currency), Money.of("0.29", currency), Money.of("0.09", currency)),
            VehicleModel(2, "Kick scooter", "kickscooter", "ic_kickscooter", "#1565C0", listOf("nudge"),
                Money.of("1.00", currency), Money.of("0.19", currency), Money.of("0.05", currency)),
            VehicleModel(3, "E-bike", "bike", "ic_bike", "#EF6C00", listOf("unlock_chain_lock"),
                Money.of("0.50", currency), Money.of("0.15", currency), Money.of("0.05", currency)),
        ).forEach { models[it.id] = it }

        listOf(
            Vehicle("v-101", SYSTEM_ID, FLEET_ID, 1, GeoPoint(53.5503, 9.9920), "HH-Q 101", "QR101", 61_000, null),
            Vehicle("v-102", SYSTEM_ID, FLEET_ID, 1, GeoPoint(53.5530, 9.9925), "HH-Q 102", "QR102", 45_000, 1L),
            Vehicle("v-201", SYSTEM_ID, FLEET_ID, 2, GeoPoint(53.5487, 9.9874), "K-201", "QR201", 18_000, null),
            Vehicle("v-202", SYSTEM_ID, FLEET_ID, 2, GeoPoint(53.5562, 10.0011), "K-202", "QR202", 9_000, null),
            Vehicle("v-301", SYSTEM_ID, FLEET_ID, 3, GeoPoint(53.5452, 9.9660), "B-301", "QR301", 52_000, null),
        ).forEach { vehicles[it.id] = it }

        registrationSteps += listOf("phone", "credentials", "profile", "terms", "payment_method")
        reservationPeriod = Duration.ofMinutes(15)

        subscriptions["basic"] = Subscription("basic", "Pay as you go", null, 0, isPrivate = false, restricted = false)
        subscriptions["monthly"] = Subscription("monthly", "Monthly rider", Money.of("9.99", currency), 1, isPrivate = false, restricted = false)
        subscriptions["student"] = Subscription("student", "Student", Money.of("4.99", currency), 2, isPrivate = false, restricted = true)

        listOf(
            Offer(1, "CREDIT20", SYSTEM_ID, "credit_pack", "20 EUR credit pack", "Pay 20, ride for 25",
                Money.of("20.00", currency), Money.of("25.00", currency), freeUnlock = false, discountRate = null, validDays = 365),
            Offer(2, "DAYPASS", SYSTEM_ID, "pass", "Day pass", "Free unlocks and 50 % off for 24 hours",
                Money.of("9.90", currency), null, freeUnlock = true, discountRate = 0.5, validDays = 1),
            Offer(3, "WELCOME", SYSTEM_ID, "promo", "Welcome", "Your first unlock is free",
                null, null, freeUnlock = true, discountRate = null, validDays = 30),
        ).forEach { offers[it.id] = it }

        val rider = User("u-1", USER_EMAIL, USER_PASSWORD, "Alex", null, "Rider", "+4915100000001", "en", SYSTEM_ID)
        rider.birthdate = "1990-04-01"
        rider.addressStreet = "Mönckebergstraße 1"
        rider.addressCity = "Hamburg"
        rider.addressZip = "20095"
        rider.addressCountryCode = "DE"
        rider.credit = Money.of("5.00", currency)
        rider.card = Card("visa", "4242", "2029-12", "Alex Rider")
        rider.documents["driver_license"] = "accepted"
        rider.documents["selfie"] = "accepted"
        users[rider.id] = rider

        // One finished trip of the rider yesterday (12 minutes on v-201), with its paid invoice.
        val started = now().minus(Duration.ofDays(1))
        val trip = Rental("r-1", rider.id, "v-201", started, GeoPoint(53.5452, 9.9660), riders = 1)
        trip.endedAt = started.plus(Duration.ofMinutes(12))
        trip.endPosition = GeoPoint(53.5487, 9.9874)
        trip.distanceMeters = 1_850
        trip.price = priceOf(trip)
        trip.priceBeforeDiscount = trip.price
        rentals[trip.id] = trip
        rider.usedSystems += SYSTEM_ID
        invoices["i-1"] = Invoice("i-1", "2026-000001", rider.id, trip.price!!, "invoice", "paid", trip.endedAt!!, trip.id)

        // An incentive zone around the Rathausmarkt (v-101 stands in it): half the unlock fee off for ending there.
        incentiveAreas += IncentiveArea(7, SYSTEM_ID,
            listOf(GeoPoint(53.5490, 9.9895), GeoPoint(53.5490, 9.9950), GeoPoint(53.5515, 9.9950), GeoPoint(53.5515, 9.9895)), 0.5)
    }
}
