/*
 * Holds a setup intent's client secret, read from the client_secret JSON field.
 */
package com.quavedor.stripe.creditcardchange

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StripePaymentSetupIntent(
    @SerializedName("client_secret") val clientSecret: String
)
