// Stand-in for the Stripe Android SDK (not served here): a Stripe error with the request id, status
// code and error details it is given.
package com.stripe.android.core.exception

import com.stripe.android.core.StripeError

open class StripeException(
    val stripeError: StripeError? = null,
    val requestId: String? = null,
    val statusCode: Int = 0,
    cause: Throwable? = null,
    message: String? = stripeError?.message,
) : Exception(message, cause)
