/*
 * Carries the errors to dismiss at checkout, optionally tied to an incentive zone id.
 * CheckoutBodyTypeAdapterFactory picks its JSON form by subclass.
 */
package com.quavedor.data.rental.model

import com.quavedor.data.configuration.model.DismissibleError

sealed class DismissPolicy {

    data class Default(private val dismiss: List<DismissibleError>?): DismissPolicy()

    data class InZone(private val dismiss: List<DismissibleError>?,
                      private val incentiveZoneId: Int)
        : DismissPolicy()
}
