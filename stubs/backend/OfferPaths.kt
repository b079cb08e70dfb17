// Stands in for the app's own backend: offers, passes, credit packs and subscriptions (app/di/offers/OfferApi,
// app/offers/ContractsApi, app/subscription/injection/SubscriptionApi).
package stubs.backend

import com.google.gson.JsonObject
import java.time.Duration

object OfferPaths {

    val table = pathTable {
        mobile("GET", "v2/offers", Access.USER) { call ->
            val systemId = call.requireQuery("system_id")
            val kind = call.requireQuery("kind").lowercase()
            ok(arr(call.state.offers.values.filter { it.systemId == systemId && it.kind == kind }.map { Shapes.offer(it) }))
        }
        mobile("GET", "v1/offers/{id}", Access.USER) { call ->
            val offer = call.path("id").toIntOrNull()?.let { call.state.offers[it] }?.takeIf { it.systemId == call.requireQuery("system_id") }
                ?: throw ApiFailure(404, "not_found", "Unknown offer")
            val held = call.state.activeOfferContracts(call.requireUser()).any { it.offerId == offer.id }
            ok(Shapes.offer(offer).apply {
                addProperty("body_html", "<p>${offer.description}</p><p>Valid for ${offer.validDays} day(s).</p>")
                add("not_applicable", if (held) obj("reason" to "already_has_active_contract", "message" to "You hold this offer already") else com.google.gson.JsonNull.INSTANCE)
            })
        }
        mobile("POST", "v1/offers/claim", Access.USER) { call ->
            val state = call.state
            val user = call.requireUser()
            val code = call.requireQuery("offer_code")
            val offer = state.offers.values.firstOrNull { it.code.equals(code, ignoreCase = true) && it.systemId == call.requireQuery("system_id") }
                ?: throw ApiFailure(404, "not_found", "Unknown offer code $code")
            if (state.activeOfferContracts(user).any { it.offerId == offer.id }) throw ApiFailure(422, "invalid_action", "The offer is active already")
            val price = offer.price
            if (price == null || price.amount.signum() == 0) ok(Shapes.offerContract(state, contract(state, user, offer)))
            else ok(PaymentPaths.intentBody(PaymentPaths.newIntent(state, user, "offer:${offer.id}", price)))
        }
        // A code is an offer's code (answered with that offer, for the app to show and claim) or another
        // rider's referral code (the referee credit goes onto the balance, once per rider; the referrer gets the
        // referrer credit for each of the first REFERRER_CAP friends).
        mobile("POST", "v1/coupons/redeem", Access.USER) { call ->
            val state = call.state
            val user = call.requireUser()
            val code = call.requireForm("code").trim()
            val offer = state.offers.values.firstOrNull { it.code.equals(code, ignoreCase = true) && it.systemId == (user.homeSystemId ?: it.systemId) }
            val referrer = state.users.values.firstOrNull { it.referralCode.equals(code, ignoreCase = true) }
            when {
                offer != null -> ok(obj("type" to "offer", "result" to Shapes.offer(offer)))
                referrer == null -> throw ApiFailure(422, "data_invalid", obj("code" to listOf("invalid")))
                referrer.id == user.id -> throw ApiFailure(422, "data_invalid", obj("code" to listOf("own_code")))
                redeemedReferrals.getOrPut(state) { HashMap() }.putIfAbsent(user.id, referrer.id) != null ->
                    throw ApiFailure(422, "data_invalid", obj("code" to listOf("already_redeemed")))
                else -> {
                    val amount = Money.of(REFERRAL_CREDIT, state.systems.values.first().currency)
                    user.credit = (user.credit ?: Money(java.math.BigDecimal.ZERO, amount.currency)) + amount
                    if (completedReferrals(state, referrer) <= REFERRER_CAP) {
                        referrer.credit = (referrer.credit ?: Money(java.math.BigDecimal.ZERO, amount.currency)) + amount
                    }
                    ok(obj("type" to "referral", "result" to obj("amount" to amount, "balance" to user.credit)))
                }
            }
        }
        mobile("GET", "v1/offer_contracts", Access.USER) { call ->
            val user = call.requireUser()
            val mine = call.state.offerContracts.values.filter { it.userId == user.id }.sortedByDescending { it.validFrom }
            val listed = if (call.query("all") == "true") PaymentPaths.page(mine, call.query("before_id")) { it.id }
            else mine.filter { c -> Shapes.offerContract(call.state, c).get("state").asString != "ended" }
            ok(arr(listed.map { Shapes.offerContract(call.state, it) }))
        }
        mobile("POST", "v3/subscription_contract", Access.USER) { call ->
            val state = call.state
            val user = call.requireUser()
            val subscription = subscription(state, call.requireForm("subscription_id"))
            if (subscription.id == user.subscriptionId && user.nextSubscriptionId == null) throw ApiFailure(422, "invalid_action", "Subscribed already")
            val price = subscription.price
            when {
                price == null -> ok(switchSubscription(state, user, subscription.id))
                call.form("use_payment_plan") != null -> ok(PaymentPaths.intentBody(PaymentPaths.newIntent(state, user, "subscription:${subscription.id}", price)))
                user.card == null -> throw ApiFailure(402, "payment_method_error", "missing_payment_method")
                else -> {
                    PaymentPaths.paidInvoice(state, user, price)
                    ok(switchSubscription(state, user, subscription.id))
                }
            }
        }
        mobile("POST", "v2/subscription_contract/cancellation", Access.USER) { call ->
            val user = call.requireUser()
            val subscription = subscription(call.state, call.requireForm("subscription_id"))
            if (subscription.id != user.subscriptionId || subscription.price == null) throw ApiFailure(422, "invalid_action", "Not cancelable")
            user.nextSubscriptionId = "basic"
            ok(changeResult(call.state, user))
        }
    }

    /** What referrer and referee are each credited (the configuration's refer_a_friend), and for how many friends at most. */
    const val REFERRAL_CREDIT = "5.00"
    const val REFERRER_CAP = 10

    /** Riders who redeemed someone's referral code, with whose, per backend state. */
    private val redeemedReferrals = java.util.WeakHashMap<BackendState, MutableMap<String, String>>()

    /** How many riders redeemed [user]'s referral code. */
    fun completedReferrals(state: BackendState, user: User): Int = redeemedReferrals[state]?.values?.count { it == user.id } ?: 0

    private fun subscription(state: BackendState, id: String) =
        state.subscriptions[id] ?: throw ApiFailure(404, "not_found", "Unknown subscription $id")

    fun contract(state: BackendState, user: User, offer: Offer): OfferContract {
        val contract = OfferContract(state.nextId("oc-"), user.id, offer.id, state.now(), state.now().plus(Duration.ofDays(offer.validDays)))
        offer.topUpCredit?.let { topUp ->
            user.credit = (user.credit ?: Money(java.math.BigDecimal.ZERO, topUp.currency)) + topUp
            contract.remaining = topUp
        }
        state.offerContracts[contract.id] = contract
        return contract
    }

    fun switchSubscription(state: BackendState, user: User, id: String): JsonObject {
        user.subscriptionId = id
        user.nextSubscriptionId = null
        return changeResult(state, user)
    }

    private fun changeResult(state: BackendState, user: User): JsonObject {
        val profile = Shapes.profile(state, user)
        return obj(
            "current_subscription" to profile.get("current_subscription"), "next_subscription" to profile.get("next_subscription"),
            "available_subscription_ids" to profile.get("available_subscription_ids"),
        )
    }
}
