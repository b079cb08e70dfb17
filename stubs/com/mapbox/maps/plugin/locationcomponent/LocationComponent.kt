// Stand-in for Mapbox Maps SDK location component plugin (not served here): keeps its settings and
// provider, and the last location, bearing and accuracy the provider pushes; draws no puck.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

interface LocationConsumer {
    fun onLocationUpdated(location: Point)
    fun onBearingUpdated(bearing: Double)
}

interface LocationConsumer2 : LocationConsumer {
    fun onAccuracyRadiusUpdated(radius: Double)
}

interface LocationProvider {
    fun registerLocationConsumer(locationConsumer: LocationConsumer)
    fun unRegisterLocationConsumer(locationConsumer: LocationConsumer)
}

interface LocationComponentPlugin {
    val settings: LocationComponentSettings
    fun updateSettings(block: LocationComponentSettings.() -> Unit)
    fun setLocationProvider(locationProvider: LocationProvider)
    fun getLocationProvider(): LocationProvider?
}

interface LocationComponentPlugin2 : LocationComponentPlugin {
    var puckBearingEnabled: Boolean
}

class LocationComponentPluginImpl internal constructor() : LocationComponentPlugin2 {
    override val settings = LocationComponentSettings()
    override var puckBearingEnabled: Boolean = true
    private var provider: LocationProvider? = null

    @Volatile
    var lastLocation: Point? = null
        private set

    @Volatile
    var lastBearing: Double? = null
        private set

    @Volatile
    var lastAccuracyRadius: Double? = null
        private set

    private val consumer = object : LocationConsumer2 {
        override fun onLocationUpdated(location: Point) {
            lastLocation = location
        }

        override fun onBearingUpdated(bearing: Double) {
            lastBearing = bearing
        }

        override fun onAccuracyRadiusUpdated(radius: Double) {
            lastAccuracyRadius = radius
        }
    }

    override fun updateSettings(block: LocationComponentSettings.() -> Unit) {
        settings.block()
    }

    override fun setLocationProvider(locationProvider: LocationProvider) {
        provider?.unRegisterLocationConsumer(consumer)
        provider = locationProvider
        locationProvider.registerLocationConsumer(consumer)
    }

    /**
     * Null until a provider is set, whereas the SDK supplies its own device-location provider by
     * default.
     */
    override fun getLocationProvider(): LocationProvider? = provider
}

val MapView.location2: LocationComponentPlugin2
    get() = getMapboxMap().getOrCreatePlugin("location") { LocationComponentPluginImpl() }

val MapView.location: LocationComponentPlugin get() = location2
