/*
 * Inflates the pricing row layout into the given parent and returns its binding. PricingRowItem
 * passes it to viewGroupBinding to create its binding.
 */
package com.quavedor.feature.map.rental.views.vehicleselected

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.PricingRowBinding

internal object PricingRowBindingInflater :
    Function2<LayoutInflater, ViewGroup, PricingRowBinding> {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup): PricingRowBinding =
        PricingRowBinding.inflate(layoutInflater, viewGroup)
}
