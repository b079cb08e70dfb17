/*
 * Models a subscription change as either in progress or idle, where idle may carry a one-shot
 * success or failure of the last change.
 */
package com.quavedor.subscription.details

import app.extensions.SingleEvent
import result.Result

/**
 * States of [SubscriptionChangeViewModel]
 */
sealed class ChangeState {

    internal data object InProgress: ChangeState()

    internal data class Idle(
        val subscriptionChangeResult: SingleEvent<Result<Throwable, SubscriptionChangeResult>>? = null
    ): ChangeState() {

        /**
         * Wraps a success in a SingleEvent. The Throwable overload below wraps a failure the same
         * way.
         */
        constructor(subscriptionChangeResult: SubscriptionChangeResult): this(
            subscriptionChangeResult = SingleEvent(Result.Success(subscriptionChangeResult))
        )

        constructor(throwable: Throwable): this(
            subscriptionChangeResult = SingleEvent(Result.Failure(throwable))
        )
    }
}
