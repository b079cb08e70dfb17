/*
 * Wraps the generated binding's inflate call in a function object, so it can be passed wherever an
 * inflater-and-parent binding factory is expected.
 */
package com.quavedor.feature.map.rental.views.vehicleselected.startreservation

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.ButtonReserveBinding

internal object ButtonReserveInflater : (LayoutInflater, ViewGroup) -> ButtonReserveBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ButtonReserveBinding {
        return ButtonReserveBinding.inflate(inflater, parent)
    }
}
