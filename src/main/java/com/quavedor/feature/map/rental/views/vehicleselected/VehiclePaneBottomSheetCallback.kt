/*
 * Reacts to the vehicle pane's bottom sheet state changes by logging each new state, swapping the
 * app bar against the drag handle, and switching compact mode.
 */
package com.quavedor.feature.map.rental.views.vehicleselected

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import logging.Logger

class VehiclePaneBottomSheetCallback(private val pane: VehiclePane) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        Logger.log("vehicle pane onStateChanged: " + newState)
        // 3 is STATE_EXPANDED: the app bar appears and the handle turns transparent. In other
        // cases, a visible app bar is hidden and the handle is dimmed to 0.3.
        if (newState == 3 && pane.binding.appBar.getVisibility() != 0) {
            pane.binding.appBar.setVisibility(0)
            pane.binding.dragHandle.setAlpha(0.0f)
        } else if (pane.binding.appBar.getVisibility() == 0) {
            pane.binding.appBar.setVisibility(8)
            pane.binding.dragHandle.setAlpha(0.3f)
        }
        // Hidden (5) and settling (2) leave compact mode unchanged. Collapsed (4) turns compact
        // mode on, and every other state turns it off.
        if (newState != 5 && newState != 2) {
            pane.setCompactMode(newState == 4)
        }
    }
}
