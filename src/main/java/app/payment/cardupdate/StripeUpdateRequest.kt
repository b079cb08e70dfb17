/*
 * Update request body that Gson writes as the Stripe id under stripe_id plus a fixed type field.
 */
package app.payment.cardupdate

import com.quavedor.payments.PaymentMethodUpdate
import com.google.gson.annotations.SerializedName

data class StripeUpdateRequest(
    @SerializedName("stripe_id") val setupIntentId: String
) : PaymentMethodUpdate {
    private val type = "stripe_credit_card"
}
