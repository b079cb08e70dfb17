// Stands in for the app's own backend: payments and wallet (com/quavedor/payments/PaymentMethodUpdateApi,
// app/payments/stripe/PaymentIntentApi, app/invoices/InvoiceApi, com/quavedor/wallet/invoice/failed/InvoiceChargeApi,
// app/network/TransactionStatusApi). Stripe tells the backend what became of each payment intent (answeredByStripe,
// called by the Stripe stand-in's PaymentLauncher); when the app then confirms the intent with PATCH, what it paid for
// (an offer, a subscription) is carried out only if Stripe confirmed it; an intent Stripe refused, or left unpaid, is not.
package stubs.backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.stripe.android.payments.paymentlauncher.PaymentResult

object PaymentPaths {

    const val PAGE_SIZE = 20

    val table = pathTable {
        mobile("POST", "v2/payment_method", Access.USER) { call ->
            val user = call.requireUser()
            val stripeId = call.requireString("stripe_id")
            val type = call.string("type") ?: "stripe_credit_card"
            if (type != "stripe_credit_card") throw ApiFailure(422, "data_invalid", obj("type" to listOf("unsupported")))
            user.card = setupCard(call.state, stripeId, user.id) ?: throw ApiFailure(422, "data_invalid", obj("stripe_id" to listOf("is_invalid")))
            ok(Shapes.paymentMethod(user.card))
        }
        mobile("PATCH", "v1/payment_intents/{id}", Access.USER) { call ->
            val user = call.requireUser()
            val intent = call.path("id").toIntOrNull()?.let { call.state.paymentIntents[it] }?.takeIf { it.userId == user.id }
                ?: throw ApiFailure(404, "not_found", "Unknown payment intent")
            if (user.card == null) throw ApiFailure(402, "payment_method_error", "missing_payment_method")
            // Stripe did not confirm the intent (no payment made, 3-D Secure refused or cancelled): nothing is bought.
            if (!intent.confirmed) throw ApiFailure(402, "payment_error", "USER_DID_NOT_AUTHORIZE_THE_PAYMENT")
            ok(complete(call.state, user, intent))
        }
        mobile("GET", "v2/invoices", Access.USER) { call ->
            val user = call.requireUser()
            val mine = call.state.invoices.values.filter { it.userId == user.id }.sortedByDescending { it.createdAt }
            ok(arr(page(mine, call.query("before_id")) { it.id }.map { Shapes.invoice(it) }))
        }
        mobile("POST", "v1/invoices/{invoiceId}/charge", Access.USER) { call ->
            val user = call.requireUser()
            val invoice = invoice(call, user)
            if (invoice.state == "paid") throw ApiFailure(422, "invalid_action", "The invoice is paid")
            if (user.card == null) throw ApiFailure(402, "payment_method_error", "missing_payment_method")
            val intent = newIntent(call.state, user, "invoice:${invoice.id}", invoice.price)
            ok(obj("state" to "pending", "data" to obj("client_secret" to intent.clientSecret, "payment_method_type" to "credit_card")))
        }
        mobile("GET", "v1/invoices/{invoiceId}/charge/status", Access.USER) { call ->
            val invoice = invoice(call, call.requireUser())
            ok(chargeState(call.state, invoice))
        }
        mobile("GET", "v1/transactions/{id}", Access.PUBLIC) { call ->
            val id = call.path("id")
            val result = call.state.transactions.remove(id) ?: throw ApiFailure(404, "not_found", "Unknown transaction $id")
            ok(obj("tid" to id, "status" to "complete", "finished" to true, "result" to obj("status" to result.status, "body" to result.body)))
        }
    }

    fun <T> page(items: List<T>, beforeId: String?, id: (T) -> String): List<T> {
        val start = if (beforeId == null) 0 else items.indexOfFirst { id(it) == beforeId } + 1
        if (beforeId != null && start == 0) throw ApiFailure(404, "not_found", "Unknown before_id $beforeId")
        return items.drop(start).take(PAGE_SIZE)
    }

    private fun invoice(call: Call, user: User): Invoice =
        call.state.invoices[call.path("invoiceId")]?.takeIf { it.userId == user.id } ?: throw ApiFailure(404, "not_found", "Unknown invoice")

    private fun chargeState(state: BackendState, invoice: Invoice): JsonObject =
        if (invoice.state == "paid") obj("state" to "succeeded", "data" to obj("invoice" to Shapes.invoice(invoice)))
        else {
            val intent = state.paymentIntents.values.lastOrNull { it.purpose == "invoice:${invoice.id}" }
            if (intent?.state == "requires_payment_method") throw ApiFailure(402, "payment_method_error", "authentication_failed")
            obj("state" to "pending", "data" to obj("client_secret" to intent?.clientSecret, "payment_method_type" to "credit_card"))
        }

    fun newIntent(state: BackendState, user: User, purpose: String, amount: Money): PaymentIntentRecord {
        val id = state.nextNumber().toInt()
        val intent = PaymentIntentRecord(id, user.id, purpose, amount, "pi_${id}_secret_" + state.randomToken().take(12))
        state.paymentIntents[id] = intent
        return intent
    }

    /** An invoice for something paid at once by the card on file. */
    fun paidInvoice(state: BackendState, user: User, amount: Money, rentalId: String? = null, paid: Boolean = true): Invoice {
        val id = state.nextId("i-")
        val invoice = Invoice(id, "%d-%06d".format(state.now().atZone(java.time.ZoneOffset.UTC).year, state.nextNumber()), user.id, amount, "invoice", if (paid) "paid" else "failed", state.now(), rentalId)
        state.invoices[id] = invoice
        return invoice
    }

    /**
     * What Stripe tells the backend once the rider confirmed a payment intent (3-D Secure passed): the intent of
     * that client secret is paid and its purpose carried out. False when no unpaid intent has that secret.
     */
    fun confirmedByStripe(state: BackendState, clientSecret: String): Boolean {
        val intent = state.paymentIntents.values.firstOrNull { it.clientSecret == clientSecret && it.state != "succeeded" } ?: return false
        complete(state, state.users.getValue(intent.userId), intent)
        return true
    }

    /** What Stripe tells the backend when the rider's confirmation failed (3-D Secure refused): the intent needs another card or try. */
    fun refusedByStripe(state: BackendState, clientSecret: String): Boolean {
        val intent = state.paymentIntents.values.firstOrNull { it.clientSecret == clientSecret && it.state != "succeeded" } ?: return false
        intent.state = "requires_payment_method"
        intent.confirmed = false
        return true
    }

    /**
     * What Stripe tells the backend of each confirmation of a payment intent (the Stripe stand-in's answer): Completed
     * marks the intent paid (the app's PATCH then carries out its purpose), Failed refuses it, Canceled (the bank's
     * window closed) leaves it unpaid. False when no unpaid intent has that secret.
     */
    fun answeredByStripe(state: BackendState, clientSecret: String, result: PaymentResult): Boolean {
        val intent = state.paymentIntents.values.firstOrNull { it.clientSecret == clientSecret && it.state != "succeeded" } ?: return false
        when (result) {
            PaymentResult.Completed -> intent.confirmed = true
            is PaymentResult.Failed -> refusedByStripe(state, clientSecret)
            PaymentResult.Canceled -> Unit
        }
        return true
    }

    /** A new setup intent for a card of this owner (a user id or a registration token); Stripe's id and secret forms. */
    fun newSetupIntent(state: BackendState, owner: String): SetupIntentRecord {
        val id = "seti_" + state.nextNumber()
        return SetupIntentRecord(id, id + "_secret_" + state.randomToken().take(12), owner).also { state.setupIntents[id] = it }
    }

    /** What Stripe tells the backend once a setup intent is confirmed with the rider's card. */
    fun setupConfirmedByStripe(state: BackendState, clientSecret: String, card: Card): Boolean {
        val intent = state.setupIntents.values.firstOrNull { it.clientSecret == clientSecret } ?: return false
        intent.card = card
        return true
    }

    /** The card a confirmed setup intent of this owner set up, or null (unknown, not confirmed, or someone else's). */
    fun setupCard(state: BackendState, setupIntentId: String, owner: String): Card? =
        state.setupIntents[setupIntentId]?.takeIf { it.owner == owner }?.card

    /** The body of a claim that needs paying: com.quavedor.payments.PaymentIntent. */
    fun intentBody(intent: PaymentIntentRecord) =
        obj("payment_intent_id" to intent.id, "client_secret" to intent.clientSecret, "payment_method_type" to "credit_card")

    /** Marks the intent paid and carries out its purpose; answers with what the payment bought. */
    private fun complete(state: BackendState, user: User, intent: PaymentIntentRecord): JsonElement {
        val (kind, target) = intent.purpose.split(':', limit = 2)
        if (intent.state == "succeeded") throw ApiFailure(422, "invalid_action", "The payment intent is completed")
        intent.state = "succeeded"
        if (kind != "invoice") paidInvoice(state, user, intent.amount)
        return when (kind) {
            "offer" -> Shapes.offerContract(state, OfferPaths.contract(state, user, state.offers.getValue(target.toInt())))
            "subscription" -> OfferPaths.switchSubscription(state, user, target)
            "invoice" -> state.invoices.getValue(target).let { it.state = "paid"; chargeState(state, it) }
            else -> error("Unknown purpose ${intent.purpose}")
        }
    }
}
