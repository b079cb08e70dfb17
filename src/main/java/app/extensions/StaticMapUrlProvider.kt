/*
 * Both public builders make an overlay and a camera position and pass them to buildUrl. buildUrl
 * strips the style scheme from the current style URL and joins everything into a Static Images API
 * path with a fixed image size and the setup's token.
 */
package app.extensions

import android.content.Context
import app.service.di.MapboxSetup
import com.mapbox.geojson.Point
import javax.inject.Inject

/**
 * Builds Mapbox Static Images URLs in the app's current map style: one point as a pin centred on
 * the map, or a start and an end pin framed together. The access token is the flavour's Mapbox
 * label, the same one the directions request sends (blank in this build).
 */
class StaticMapUrlProvider @Inject constructor(private val mapboxSetup: MapboxSetup) {

    /**
     * One pin, with the camera centred on it at zoom 15. For lng 13.4, lat 52.5 the position
     * segment is "13.4,52.5,15".
     */
    fun buildStaticMapUrl(context: Context, point: Point): String =
        buildUrl(context, "pin-s(${point.lngLat()})", "${point.lngLat()},$ZOOM")

    /**
     * Pins a and b. "auto" lets the API choose a centre and zoom that fit both pins.
     */
    fun buildStaticMapUrl(context: Context, start: Point, end: Point): String =
        buildUrl(context, "pin-s-a(${start.lngLat()}),pin-s-b(${end.lngLat()})", "auto")

    private fun buildUrl(context: Context, overlay: String, position: String): String {
        val style = mapboxSetup.getStyleUrl(context).removePrefix(STYLE_SCHEME)
        return "$STATIC_API$style/static/$overlay/$position/$SIZE?access_token=${mapboxSetup.emptyUrl}"
    }

    private fun Point.lngLat() = "${longitude()},${latitude()}"

    private companion object {
        const val STYLE_SCHEME = "mapbox://styles/"
        const val STATIC_API = "https://api.mapbox.com/styles/v1/"
        const val ZOOM = 15
        const val SIZE = "600x300@2x"
    }
}
