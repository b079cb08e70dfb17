/*
 * Forwards a NudgeType to the fragment that owns the pane's view and calls selectAction on it.
 * That fragment must be a MainMapFragment, or the cast throws.
 */
package com.quavedor.feature.map.rental.views.vehicleselected

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quavedor.data.configuration.model.NudgeType
import com.quavedor.feature.map.MainMapFragment

internal class MapConfigurationListener(private val pane: VehiclePane) :
    Function1<NudgeType, Unit> {

    fun showConfiguration(config: NudgeType) {
        val parentFragment = FragmentManager.findFragment<Fragment>(pane)
        (parentFragment as MainMapFragment).selectAction(config)
    }

    override fun invoke(nudgeType: NudgeType) {
        showConfiguration(nudgeType)
    }
}
