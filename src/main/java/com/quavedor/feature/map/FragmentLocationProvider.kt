/*
 * Feeds map location consumers from locations assigned by the caller instead of from a device
 * source. Assigning lastLocation pushes it to every registered consumer. A consumer registered
 * later gets the current location immediately, so it does not matter whether registration or the
 * first update comes first.
 */
package com.quavedor.feature.map

import android.location.Location
import app.extensions.toPoint
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer
import com.mapbox.maps.plugin.locationcomponent.LocationConsumer2
import com.mapbox.maps.plugin.locationcomponent.LocationProvider
import kotlin.properties.Delegates

class FragmentLocationProvider : LocationProvider {
    // Every new non-null location is pushed to all registered consumers
    var lastLocation: Location? by Delegates.observable(
        initialValue = null as Location?,
        onChange = { _, _, location ->
            if (location != null) {
                // Assigning null does not notify anyone, so consumers keep the last point they
                // received.
                consumers.forEach { consumer -> pushLocation(consumer, location) }
            }
        }
    )

    /**
     * Declared after lastLocation, which works because the observer runs only on assignment, never
     * for the initial null.
     */
    private val consumers: MutableList<LocationConsumer> = mutableListOf()

    private fun pushLocation(consumer: LocationConsumer, location: Location) {
        consumer.onLocationUpdated(location.toPoint())
        // Bearing is sent only when the Location carries one. Accuracy also needs the consumer to
        // implement LocationConsumer2.
        if (location.hasBearing()) {
            consumer.onBearingUpdated(location.bearing.toDouble())
        }
        if (location.hasAccuracy() && consumer is LocationConsumer2) {
            consumer.onAccuracyRadiusUpdated(location.accuracy.toDouble())
        }
    }

    override fun registerLocationConsumer(locationConsumer: LocationConsumer) {
        // A consumer added twice stays in the list twice and receives each update twice. Each
        // remove call drops only one of its entries.
        consumers.add(locationConsumer)
        lastLocation?.let { location -> pushLocation(locationConsumer, location) }
    }

    override fun unRegisterLocationConsumer(locationConsumer: LocationConsumer) {
        consumers.remove(locationConsumer)
    }
}
