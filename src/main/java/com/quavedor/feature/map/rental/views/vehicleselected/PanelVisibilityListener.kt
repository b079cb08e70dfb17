/*
 * Applies a visibility value to the contracts row only while the pane is in Browsing mode. In
 * every other mode the row is forced to GONE (8).
 */
package com.quavedor.feature.map.rental.views.vehicleselected

import com.quavedor.feature.map.rental.views.vehicleselected.VehiclePane.RentalDataMode
import app.binding2.VehiclePaneBinding

internal class PanelVisibilityListener internal constructor(
    private val binding: VehiclePaneBinding,
    private val pane: VehiclePane
) : Function1<Int, Unit> {
    override fun invoke(visibility: Int) {
        binding.contractsRow.setVisibility(if (pane.rentalDataMode is RentalDataMode.Browsing) visibility else 8)
    }
}
