/*
 * Mirrors a visibility value onto the pane's pricing summary divider, so the divider changes
 * together with the caller.
 */
package com.quavedor.feature.map.rental.views.vehicleselected

internal class DetailsVisibilityListener internal constructor(private val pane: VehiclePane) : Function1<Int, Unit> {
    override fun invoke(visibility: Int) {
        pane.binding.pricingSummaryDivider.setVisibility(visibility)
    }
}
