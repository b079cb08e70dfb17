// Stand-in for Mapbox Maps SDK location component settings (not served here): kept as given.
package com.mapbox.maps.plugin.locationcomponent.generated

import com.mapbox.maps.plugin.LocationPuck

class LocationComponentSettings {
    var enabled: Boolean = false
    var layerAbove: String? = null
    var layerBelow: String? = null
    var locationPuck: LocationPuck? = null
}
