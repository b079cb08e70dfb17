/*
 * Supplies the current location, or null, to GeoLocationInterceptor.
 */
package app.wiring

import android.location.Location

interface EventSink {
    fun getLocation(): Location?
}
