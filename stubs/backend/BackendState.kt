// Stands in for the app's own backend: its in-memory state (users, tokens, fleets, vehicles, reservations,
// rentals, registrations, invoices, offer contracts...). Filled from Seed.kt; the *Paths.kt files read and change it.
package stubs.backend

import java.math.BigDecimal
import java.math.RoundingMode
import java.security.SecureRandom
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.util.concurrent.atomic.AtomicLong

class Money(val amount: BigDecimal, val currency: String) {
    operator fun plus(other: Money) = Money(amount + other.amount, currency)
    operator fun times(count: Long) = Money(amount.multiply(BigDecimal(count)), currency)
    fun minus(other: Money) = Money(amount - other.amount, currency)
    fun plain(): String = amount.setScale(2, RoundingMode.HALF_UP).toPlainString()

    companion object {
        fun of(amount: String, currency: String) = Money(BigDecimal(amount), currency)
    }
}

class GeoPoint(val lat: Double, val lng: Double)

/** A city; a blank [phone] means it has no customer-service line (the app gets no number for it). */
class RentalSystem(
    val id: String, val name: String, val phone: String, val center: GeoPoint,
    val southwest: GeoPoint, val northeast: GeoPoint, val currency: String, val qrCodeCheckin: Boolean,
)

class Fleet(val id: String, val systemId: String, val name: String, val isPrivate: Boolean, val hubs: List<Hub>)

class Hub(val id: Long, val name: String, val description: String, val position: GeoPoint)

class VehicleModel(
    val id: Int, val name: String, val image: String, val icon: String, val color: String,
    val actions: List<String>, val unlockFee: Money, val pricePerMinute: Money, val pausePricePerMinute: Money,
)

class Vehicle(
    val id: String, val systemId: String, val fleetId: String, val modelId: Int, var position: GeoPoint,
    val licensePlate: String, val qrCodeId: String, var rangeMeters: Int, var hubId: Long?,
) {
    /** The user who holds it by a reservation or a rental; null while it is free. */
    var heldBy: String? = null
}

class User(
    val id: String,
    var email: String,
    var password: String,
    var firstName: String?,
    var middleName: String?,
    var lastName: String?,
    var phone: String?,
    var language: String,
    var homeSystemId: String?,
) {
    var unconfirmedEmail: String? = null
    var emailConfirmationToken: String? = null
    var birthdate: String? = null
    var addressStreet: String? = null
    var addressCity: String? = null
    var addressZip: String? = null
    var addressState: String? = null
    var addressCountryCode: String? = null
    var state: String = "activated"
    var credit: Money? = null
    /** The card on file: brand, last4, expiry (yyyy-MM), set through registration or v2/payment_method. */
    var card: Card? = null
    val usedSystems = LinkedHashSet<String>()
    var referralCode: String = "REF-" + id.uppercase()
    val documents = LinkedHashMap<String, String>()
    var subscriptionId: String = "basic"
    var nextSubscriptionId: String? = null
    val pushTokens = LinkedHashSet<String>()
    var deletionRequestedAt: Instant? = null
}

class Card(val brand: String, val last4: String, val expiry: String, val holder: String?)

class TokenGrant(val accessToken: String, val refreshToken: String, val userId: String, val expiresAt: Instant)

class Reservation(val id: String, val userId: String, val vehicleId: String, val createdAt: Instant, val expiresAt: Instant)

class Rental(val id: String, val userId: String, val vehicleId: String, val startedAt: Instant, val startPosition: GeoPoint, val riders: Int) {
    var pausedSince: Instant? = null
    var pausedTotal: Duration = Duration.ZERO
    var endedAt: Instant? = null
    var endPosition: GeoPoint? = null
    var priceBeforeDiscount: Money? = null
    var price: Money? = null
    var distanceMeters: Int? = null
    val vehicleActions = ArrayList<String>()
    var parkingPhotoKey: String? = null
    var subscriptionId: String = "basic"
}

class Registration(val id: Int, val token: String, val language: String, val homeSystemId: String?, val steps: List<String>) {
    val completed = LinkedHashSet<String>()
    val data = LinkedHashMap<String, com.google.gson.JsonObject>()
    var phone: String? = null
    /** The code the stand-in "sends by SMS" for the phone step; read it with [BackendState.smsCodeFor]. */
    var smsCode: String? = null
    var setupIntentSecret: String? = null
}

class Invoice(
    val id: String, val number: String, val userId: String, val price: Money, val type: String,
    var state: String, val createdAt: Instant, val rentalId: String?,
)

class Offer(
    val id: Int, val code: String, val systemId: String, val kind: String, val title: String, val description: String,
    val price: Money?, val topUpCredit: Money?, val freeUnlock: Boolean, val discountRate: Double?, val validDays: Long,
)

class OfferContract(val id: String, val userId: String, val offerId: Int, val validFrom: Instant, val validUntil: Instant?) {
    var endedAt: Instant? = null
    var remaining: Money? = null
}

class Subscription(val id: String, val title: String, val price: Money?, val order: Int, val isPrivate: Boolean, val restricted: Boolean)

class PaymentIntentRecord(val id: Int, val userId: String, val purpose: String, val amount: Money, val clientSecret: String) {
    var state: String = "requires_confirmation"
    /** Whether Stripe told the backend the rider paid it (PaymentPaths.answeredByStripe); only then is its purpose carried out. */
    var confirmed: Boolean = false
}

/** A card's setup intent: its owner (a user id or a registration token) and, once Stripe confirmed it, the card. */
class SetupIntentRecord(val id: String, val clientSecret: String, val owner: String) {
    var card: Card? = null
}

class DamageReport(val userId: String, val body: com.google.gson.JsonObject, val at: Instant)

class BackendState(var clock: Clock = Clock.systemUTC()) {

    val systems = LinkedHashMap<String, RentalSystem>()
    val fleets = LinkedHashMap<String, Fleet>()
    val models = LinkedHashMap<Int, VehicleModel>()
    val vehicles = LinkedHashMap<String, Vehicle>()
    val users = LinkedHashMap<String, User>()
    val tokens = LinkedHashMap<String, TokenGrant>()
    val reservations = LinkedHashMap<String, Reservation>()
    val rentals = LinkedHashMap<String, Rental>()
    val registrations = LinkedHashMap<String, Registration>()
    val invoices = LinkedHashMap<String, Invoice>()
    val offers = LinkedHashMap<Int, Offer>()
    val offerContracts = LinkedHashMap<String, OfferContract>()
    val subscriptions = LinkedHashMap<String, Subscription>()
    val paymentIntents = LinkedHashMap<Int, PaymentIntentRecord>()
    /** Stripe setup intents by id ("seti_..."): a card is set up once Stripe confirmed it (PaymentPaths.setupConfirmedByStripe). */
    val setupIntents = LinkedHashMap<String, SetupIntentRecord>()
    val passwordResetTokens = LinkedHashMap<String, String>()
    val damageReports = ArrayList<DamageReport>()
    val incentiveAreas = ArrayList<IncentiveArea>()
    /** Paths ("POST v1/checkin") answered as transactions that the app polls; none unless a test names them. */
    val transactionalPaths = HashSet<String>()
    val transactions = LinkedHashMap<String, Reply>()
    val registrationSteps = ArrayList<String>()
    /** The payment processors the configuration offers (payment_methods). */
    val paymentMethods = arrayListOf("stripe_credit_card")
    var reservationPeriod: Duration = Duration.ofMinutes(15)
    var tokenLifetime: Duration = Duration.ofHours(1)
    /** The lowest Android app version the configuration lets run (min_app_version.android); 0 lets every version run. */
    var minAndroidVersion: Int = 0

    private val ids = AtomicLong(1000)
    private val random = SecureRandom()

    init {
        Seed.fill(this)
    }

    fun now(): Instant = clock.instant()

    fun nextId(prefix: String): String = prefix + ids.incrementAndGet()

    fun nextNumber(): Long = ids.incrementAndGet()

    fun randomToken(): String = ByteArray(24).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    fun randomDigits(count: Int): String = (1..count).joinToString("") { random.nextInt(10).toString() }

    // --- session ---

    fun issueToken(user: User): TokenGrant {
        val grant = TokenGrant(randomToken(), randomToken(), user.id, now().plus(tokenLifetime))
        tokens[grant.accessToken] = grant
        return grant
    }

    fun userForAccessToken(accessToken: String): User? {
        val grant = tokens[accessToken] ?: return null
        if (!grant.expiresAt.isAfter(now())) return null
        return users[grant.userId]
    }

    /** Lets the access token run out now, as if its lifetime had passed; its refresh token still works. */
    fun expire(accessToken: String): Boolean {
        val grant = tokens[accessToken] ?: return false
        tokens[accessToken] = TokenGrant(grant.accessToken, grant.refreshToken, grant.userId, now())
        return true
    }

    fun grantForRefreshToken(refreshToken: String): TokenGrant? = tokens.values.firstOrNull { it.refreshToken == refreshToken }

    /** Ends every session of the user that holds this token (access or refresh token). */
    fun revoke(token: String): Boolean {
        val grant = tokens[token] ?: grantForRefreshToken(token) ?: return false
        tokens.remove(grant.accessToken)
        return true
    }

    fun userByEmail(email: String): User? = users.values.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    // --- rental ---

    fun reservationOf(user: User): Reservation? {
        val reservation = reservations.values.firstOrNull { it.userId == user.id } ?: return null
        if (!reservation.expiresAt.isAfter(now())) {
            releaseReservation(reservation)
            return null
        }
        return reservation
    }

    fun releaseReservation(reservation: Reservation) {
        reservations.remove(reservation.id)
        vehicles[reservation.vehicleId]?.takeIf { it.heldBy == reservation.userId }?.heldBy = null
    }

    fun activeRentalOf(user: User): Rental? = rentals.values.firstOrNull { it.userId == user.id && it.endedAt == null }

    /** Riding time and paused time of a rental up to its end (or now). */
    fun durations(rental: Rental): Pair<Duration, Duration> {
        val end = rental.endedAt ?: now()
        val paused = rental.pausedTotal + (rental.pausedSince?.let { Duration.between(it, end) } ?: Duration.ZERO)
        val total = Duration.between(rental.startedAt, end)
        return total to paused
    }

    /** Unlock fee, plus each started minute of riding at the model's price and each started paused minute at its pause price. */
    fun priceOf(rental: Rental): Money {
        val model = models.getValue(vehicles.getValue(rental.vehicleId).modelId)
        val (total, paused) = durations(rental)
        val riding = total - paused
        return model.unlockFee + model.pricePerMinute * startedMinutes(riding) + model.pausePricePerMinute * startedMinutes(paused)
    }

    fun startedMinutes(duration: Duration): Long = (duration.seconds + 59) / 60

    fun activeOfferContracts(user: User): List<OfferContract> = offerContracts.values.filter {
        it.userId == user.id && it.endedAt == null && !it.validFrom.isAfter(now()) && (it.validUntil?.isAfter(now()) ?: true)
    }

    /** The code the stand-in "sent by SMS" to this phone during registration, or null. */
    fun smsCodeFor(phone: String): String? = registrations.values.lastOrNull { it.phone == phone }?.smsCode

    /** The token the stand-in "sent by mail" for a password reset of this email, or null. */
    fun passwordResetTokenFor(email: String): String? =
        userByEmail(email)?.let { user -> passwordResetTokens.entries.lastOrNull { it.value == user.id }?.key }

    /** The token the stand-in "sent by mail" to confirm this user's new email, or null. */
    fun emailConfirmationTokenFor(email: String): String? =
        users.values.firstOrNull { it.unconfirmedEmail.equals(email, ignoreCase = true) || it.email.equals(email, ignoreCase = true) }
            ?.emailConfirmationToken
}
