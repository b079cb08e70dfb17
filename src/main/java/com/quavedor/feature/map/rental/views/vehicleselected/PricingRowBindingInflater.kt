package com.quavedor.feature.map.rental.views.vehicleselected

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.VehicleSelectedPricingRowBinding

/**
 * Inflates the pricing row layout into this view group for the view-group binding delegate.
 */
internal object PricingRowBindingInflater :
    Function2<LayoutInflater, ViewGroup, VehicleSelectedPricingRowBinding> {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup): VehicleSelectedPricingRowBinding =
        VehicleSelectedPricingRowBinding.inflate(layoutInflater, viewGroup)
}
