/*
 * Stateless singleton that turns an inflater and parent into a VehicleIdentifyingBinding via its
 * inflate method, matching the (LayoutInflater, ViewGroup) function type.
 */
package com.quavedor.common.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.VehicleIdentifyingBinding

internal object VehicleImageBindingInflater : (LayoutInflater, ViewGroup) -> VehicleIdentifyingBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup): VehicleIdentifyingBinding {
        return VehicleIdentifyingBinding.inflate(layoutInflater, viewGroup)
    }
}
