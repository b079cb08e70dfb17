/*
 * Builds log payloads from Stripe results and looks up card brands by display name. Payment
 * launcher results become a JsonObject holding an outcome label plus failure details. Intent
 * results are flattened into a JSON string with the outcome and a nested summary of the intent and
 * its card.
 */
package app.payments.stripe

import com.google.gson.JsonObject
import com.stripe.android.StripeIntentResult
import com.stripe.android.core.exception.StripeException
import com.stripe.android.model.CardBrand
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.SetupIntent
import com.stripe.android.model.StripeIntent
import com.stripe.android.payments.paymentlauncher.PaymentResult

// Falls back to Unknown when no brand's display name matches.
fun CardBrand.Companion.fromDisplayName(brandName: String): CardBrand = CardBrand.entries
    .find { it.displayName.equals(brandName, ignoreCase = true) }
    ?: CardBrand.Unknown

/**
 * Only Failed adds fields beyond outcome; Gson's addProperty stores null values as JSON null, so
 * absent details still appear as keys.
 */
fun PaymentResult.paymentResultToJson(): JsonObject {
    val o = JsonObject()
    val outcome = when (this) {
        PaymentResult.Completed -> "completed"
        is PaymentResult.Failed -> "failed"
        PaymentResult.Canceled -> "cancelled"
    }
    o.addProperty("outcome", outcome)
    when (this) {
        PaymentResult.Completed -> Unit
        is PaymentResult.Failed -> {
            val t = throwable
            o.addProperty("failure_message", t.message)
            // Request id, status code and the nested Stripe error fields exist only on
            // StripeException; other throwables log just their message and toString.
            if (t is StripeException) {
                o.addProperty("error_request_id", t.requestId)
                o.addProperty("error_status_code", t.statusCode)
                t.stripeError?.apply {
                    o.addProperty("stripe_error_charge", charge)
                    o.addProperty("stripe_error_code", code)
                    o.addProperty("stripe_error_decline_code", declineCode)
                    o.addProperty("stripe_error_doc_url", docUrl)
                    o.addProperty("stripe_error_type", type)
                }
            }
            o.addProperty("error_to_string", t.toString())
        }
        PaymentResult.Canceled -> Unit
    }

    return o
}

/**
 * Unlike paymentResultToJson, this returns the serialized string, shaped as outcome,
 * failure_message and an intent object holding common fields, type-specific fields and a card
 * object.
 */
fun StripeIntentResult<out StripeIntent>.intentResultToJson(): String {
    val o = JsonObject()
    o.addProperty("outcome", outcome)
    o.addProperty("failure_message", failureMessage)
    o.run {
        val intent = this@intentResultToJson.intent
        val intentO = JsonObject()
        intentO.addProperty("created", intent.created)
        intentO.addProperty("is_confirmed", intent.isConfirmed)
        intentO.addProperty("status", intent.status?.code)
        if (intent is SetupIntent) {
            intentO.addProperty("cancellation_reason", intent.cancellationReason?.name)
            intentO.addProperty("last_setup_error", intent.lastSetupError?.message)
        } else if (intent is PaymentIntent) {
            // A zero canceledAt is logged as null: 0L maps to null, and any other value is kept.
            intentO.addProperty("cancelled_at", intent.canceledAt.takeIf { it != 0L })
            intentO.addProperty("cancellation_reason", intent.cancellationReason?.name)
            intentO.addProperty("last_payment_error", intent.lastPaymentError?.message)
        }
        intentO.run {
            val cardO = JsonObject()
            // Without a payment method or card, the card object stays empty and is still added as
            // {}.
            intent.paymentMethod?.card?.let {
                cardO.addProperty("brand", it.brand.code)
                cardO.addProperty("last4", it.last4)
            }
            add("payment_method_card", cardO)
        }
        o.add("intent", intentO)
    }

    return o.toString()
}
