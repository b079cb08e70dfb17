/*
 * The two states the after-rental view renders: Idle hides it, and RentalEnded carries the rental,
 * its price breakdown and an optional fleet name for the price list.
 */
package com.quavedor.feature.map.rental.views.rental.afterrental

import com.quavedor.data.rental.model.PriceBreakdown
import app.payment.viewmodel.Fleet
import app.rental.RentalStatus

sealed class AfterRentalViewState {
    data object Idle : AfterRentalViewState()

    data class RentalEnded(
        val rental: RentalStatus,
        val privateFleetName: String?,
        val priceBreakdown: PriceBreakdown
    ) : AfterRentalViewState() {
        /**
         * Keeps the fleet name only when the fleet is private. A null or non-private fleet gives
         * null, so no fleet name reaches the price list.
         */
        constructor(rental: RentalStatus, fleet: Fleet?, priceBreakdown: PriceBreakdown) : this(
            rental = rental,
            privateFleetName = fleet?.takeIf { it.`private` }?.name,
            priceBreakdown = priceBreakdown
        )
    }
}
