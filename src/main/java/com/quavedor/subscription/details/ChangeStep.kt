/*
 * Sealed, so a when over a step must handle both the finished result and the pending payment
 * intent.
 */
package com.quavedor.subscription.details

import com.quavedor.payments.PaymentIntent

/**
 * Where a change to a public subscription stands ([SubscriptionDetailsInteractor.startPublicChange]): done (a
 * subscription without a price), or a contract whose payment intent is still to be paid.
 */
sealed class ChangeStep {
    data class Completed(val result: SubscriptionChangeResult) : ChangeStep()

    data class NeedsPayment(val paymentIntent: PaymentIntent) : ChangeStep()
}
