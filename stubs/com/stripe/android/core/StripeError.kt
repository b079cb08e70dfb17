// Stand-in for the Stripe Android SDK (not served here): the error details of a failed request.
package com.stripe.android.core

data class StripeError(
    val type: String? = null,
    val message: String? = null,
    val code: String? = null,
    val declineCode: String? = null,
    val charge: String? = null,
    val docUrl: String? = null,
)
