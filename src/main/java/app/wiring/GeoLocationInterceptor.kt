/*
 * OkHttp interceptor that asks EventSink for a location on each call and, when one exists, adds it
 * as a Geo-Position header formatted by EventTracker.
 */
package app.wiring

import android.location.Location
import okhttp3.Interceptor
import okhttp3.Response

internal class GeoLocationInterceptor(
    private val locationProvider: EventSink,
    private val geoLocationHeaderValueProvider: EventTracker
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val location: Location? = locationProvider.getLocation()
        return if (location != null) {
            val geoPosition: String =
                geoLocationHeaderValueProvider.formatLocation(location)
            // header() replaces any Geo-Position value already on the request; with no location
            // the request is forwarded unchanged.
            chain.proceed(request.newBuilder().header("Geo-Position", geoPosition).build())
        } else chain.proceed(request)
    }

    companion object
}
