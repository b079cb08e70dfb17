package com.quavedor.feature.map.rental.views.vehicleselected

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentMapVehiclePaneBinding

/**
 * Inflates the vehicle pane layout into the given view group for its binding.
 */
internal object FragmentMapVehiclePaneInflater :
    Function2<LayoutInflater, ViewGroup, FragmentMapVehiclePaneBinding> {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup): FragmentMapVehiclePaneBinding =
        FragmentMapVehiclePaneBinding.inflate(layoutInflater, viewGroup)
}
