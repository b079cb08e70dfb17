/*
 * Turns an Android Location into the text GeoLocationInterceptor sends as the Geo-Position header,
 * adding altitude, accuracy, bearing and speed only when the Location reports having them.
 */
package app.wiring

import android.location.Location

class EventTracker {

    // Produces "lat;lon[;alt]" followed by optional " epu=", " hdn=" and " spd=" parts.
    fun formatLocation(location: Location): String {
        val builder = StringBuilder()
        builder.append(location.latitude.toString() + ";" + location.longitude.toString())
        // Altitude joins with a semicolon, the rest with spaces; latitude 1.5 and longitude 2.5
        // with accuracy 3.0 and no altitude give "1.5;2.5 epu=3.0".
        if (location.hasAltitude()) {
            builder.append(";" + location.altitude.toString())
        }
        if (location.hasAccuracy()) {
            builder.append(" epu=" + location.accuracy.toString())
        }
        if (location.hasBearing()) {
            builder.append(" hdn=" + location.bearing.toString())
        }
        if (location.hasSpeed()) {
            builder.append(" spd=" + location.speed.toString())
        }
        return builder.toString()
    }
}
