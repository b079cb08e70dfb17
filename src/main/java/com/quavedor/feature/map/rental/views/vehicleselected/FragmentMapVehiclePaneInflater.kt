/*
 * Inflates the vehicle pane layout into the given parent and returns its VehiclePaneBinding,
 * wherever a (LayoutInflater, ViewGroup) -> binding function is expected.
 */
package com.quavedor.feature.map.rental.views.vehicleselected

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.VehiclePaneBinding

internal object FragmentMapVehiclePaneInflater :
    Function2<LayoutInflater, ViewGroup, VehiclePaneBinding> {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup): VehiclePaneBinding =
        VehiclePaneBinding.inflate(layoutInflater, viewGroup)
}
