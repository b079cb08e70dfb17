/*
 * Configures the location component when it is applied to the component's settings. It enables the
 * component, turns off puck bearing on the plugin, places the puck above the named vehicle layer
 * and builds the puck from the fragment's context.
 */
package com.quavedor.feature.map

import app.map.style.createLocationPuck
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin2
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

class LocationSettingsUpdater(
    private val plugin: LocationComponentPlugin2,
    private val fragment: MainMapFragment
) : (LocationComponentSettings) -> Unit {

    override fun invoke(settings: LocationComponentSettings) {
        applySettings(settings)
    }

    private fun applySettings(settings: LocationComponentSettings) {
        settings.enabled = true
        plugin.puckBearingEnabled = false
        settings.layerAbove = "user-rented-reserved-vehicle-layer"
        // requireContext throws if the fragment is not attached, so this must run while the
        // fragment is attached.
        settings.locationPuck = plugin.createLocationPuck(fragment.requireContext())
    }
}
