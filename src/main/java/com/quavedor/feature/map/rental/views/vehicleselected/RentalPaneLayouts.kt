/*
 * Keeps the vehicle pane's info rows in line with the current rental mode. applyRentalMode runs
 * four rules, and each one reads the text already bound into its row and sets that row to VISIBLE
 * (0) or GONE (8). Texts must therefore be set before applyRentalMode is called, and a blank or
 * null text always hides the row. getButtonGroups returns the four button group bindings as one
 * list.
 */
package com.quavedor.feature.map.rental.views.vehicleselected

import androidx.viewbinding.ViewBinding
import com.quavedor.feature.map.rental.views.vehicleselected.VehiclePane.RentalDataMode
import app.binding2.VehiclePaneBinding
import app.binding2.InfoRangeBinding
import app.binding2.LocationTextBinding
import app.binding2.LockStateBinding
import app.binding2.WalkingDistanceBinding

/**
 * The order is browsing, reserved, active ride, paused ride.
 */
fun VehiclePaneBinding.getButtonGroups(): List<ViewBinding> {
    val buttonGroups =
        buildButtonGroupList(
            this
        )
    return buttonGroups
}

private fun buildButtonGroupList(binding: VehiclePaneBinding): List<ViewBinding> {
    val buttonGroups =
        listOf<ViewBinding>(
            binding.browsingButtons,
            binding.reservedButtons,
            binding.activeRideButtons,
            binding.pausedRideButtons
        )
    return buttonGroups
}

fun VehiclePaneBinding.applyRentalMode(
    rentalMode: RentalDataMode,
    subscriptionApplied: Boolean
) {
    updateVehicleLockLayout(
        this.vehicleLockState,
        rentalMode
    )
    updateLocationLayout(
        this.locationLayout,
        rentalMode,
        subscriptionApplied
    )
    updateWalkingDistanceLayout(
        this.walkingDistance,
        rentalMode,
        subscriptionApplied
    )
    this.rangeLayout.updateRangeLayout(
        rentalMode
    )
}

/**
 * Example with text set: PausedRide with subscriptionApplied true gives GONE, PausedRide without a
 * subscription gives VISIBLE, and ActiveRide always gives GONE.
 */
private fun updateLocationLayout(
    binding: LocationTextBinding,
    rentalMode: RentalDataMode,
    subscriptionApplied: Boolean
) {
    val text = binding.locationText.getText()
    val visible = !text.isNullOrBlank() &&
        rentalMode !is RentalDataMode.ActiveRide &&
        !(rentalMode is RentalDataMode.PausedRide && subscriptionApplied)
    binding.root.setVisibility(if (visible) 0 else 8)
}

/**
 * Shown only during a ride (ActiveRide or PausedRide). The when lists all four modes, so any new
 * mode must be added here.
 */
private fun updateVehicleLockLayout(
    binding: LockStateBinding,
    rentalMode: RentalDataMode
) {
    val text = binding.lockStateText.getText()
    val visible = !text.isNullOrBlank() && when (rentalMode) {
        is RentalDataMode.ActiveRide, is RentalDataMode.PausedRide -> true
        is RentalDataMode.Browsing, is RentalDataMode.Reserved -> false
    }
    binding.root.setVisibility(if (visible) 0 else 8)
}

/**
 * Public so the range row can also be refreshed on its own. It is hidden during ActiveRide
 * regardless of text.
 */
fun InfoRangeBinding.updateRangeLayout(rentalMode: RentalDataMode) {
    val text = this.rangeText.getText()
    val visible = !text.isNullOrBlank() && rentalMode !is RentalDataMode.ActiveRide
    root.setVisibility(if (visible) 0 else 8)
}

/**
 * Needs both distance and time text, no applied subscription, and Browsing or Reserved mode. For
 * example, Reserved with a subscription applied gives GONE.
 */
private fun updateWalkingDistanceLayout(
    binding: WalkingDistanceBinding,
    rentalMode: RentalDataMode,
    subscriptionApplied: Boolean
) {
    val hasText = !binding.walkingDistanceText.getText().isNullOrBlank() &&
        !binding.walkingDistanceTimeText.getText().isNullOrBlank()
    val browsingOrReserved = rentalMode is RentalDataMode.Browsing || rentalMode is RentalDataMode.Reserved
    binding.root.setVisibility(if (hasText && !subscriptionApplied && browsingOrReserved) 0 else 8)
}
