/*
 * Models a subscription claim as either idle or in an authorization phase. Idle may carry a
 * one-shot success or failure. The authorization phase is either requesting the claim or waiting
 * for a payment intent to be authorized.
 */
package com.quavedor.subscription.details

import app.extensions.SingleEvent
import com.quavedor.payments.PaymentIntent
import result.Result

/**
 * States of a subscription claim
 */
sealed class ClaimState {

    /**
     * Same shape as ChangeState.Idle. A null result means there is nothing to report.
     */
    internal data class Idle(
        val subscriptionChangeResult: SingleEvent<Result<Throwable, SubscriptionChangeResult>>? = null
    ): ClaimState() {

        constructor(subscriptionChangeResult: SubscriptionChangeResult): this(
            subscriptionChangeResult = SingleEvent(Result.Success(subscriptionChangeResult))
        )

        constructor(throwable: Throwable): this(
            subscriptionChangeResult = SingleEvent(Result.Failure(throwable))
        )

    }


    internal sealed class AuthState : ClaimState() {

        /**
         * A claim has been requested
         */
        internal data object RequestingClaim : AuthState()

        /**
         * Needs to be authorized via the [paymentMethodIntentSecret]
         */
        internal data class NeedsAuth(
            val paymentMethodIntentSecret: SingleEvent<PaymentIntent>
        ): AuthState() {

            /**
             * Wraps the payment intent in a SingleEvent so it is handed out once.
             */
            constructor(paymentIntent: PaymentIntent): this(
                SingleEvent(paymentIntent)
            )

        }
    }
}
