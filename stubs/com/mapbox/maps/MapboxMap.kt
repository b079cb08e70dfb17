// Stand-in for Mapbox Maps SDK (not served here): the map keeps its style and camera and hands them
// back; screen positions come from a plain Web Mercator projection of the camera over the view's
// size (512 px tiles). Nothing is rendered, so queries for rendered features find none.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import android.view.View
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.tan

class MapboxMap internal constructor(private val view: View?) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val observers = CopyOnWriteArrayList<Pair<Observer, List<String>>>()
    private val cameraChangeListeners = CopyOnWriteArrayList<OnCameraChangeListener>()
    private val plugins = HashMap<String, Any>()

    /** The style last loaded, or null before loadStyleUri answers. */
    var style: Style? = null
        private set

    var cameraState: CameraState = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
        private set

    fun loadStyleUri(styleUri: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        val loaded = Style(styleUri)
        style = loaded
        mainHandler.post {
            if (style === loaded) {
                notify("style-loaded")
                onStyleLoaded?.onStyleLoaded(loaded)
            }
        }
    }

    /**
     * This calls back at once when any style has been set, even before its style-loaded event, and
     * drops the call when none has; Mapbox instead waits until the style has finished loading and
     * then calls back.
     */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        style?.let { onStyleLoaded.onStyleLoaded(it) }
    }

    fun setCamera(options: CameraOptions) {
        val old = cameraState
        // Values are kept as given with no clamping, while Mapbox keeps the camera inside its zoom
        // and pitch limits.
        cameraState = CameraState(
            options.center ?: old.center,
            options.padding ?: old.padding,
            options.zoom ?: old.zoom,
            options.bearing ?: old.bearing,
            options.pitch ?: old.pitch,
        )
        notify("camera-changed")
        val now = System.currentTimeMillis()
        cameraChangeListeners.forEach { it.onCameraChanged(CameraChangedEventData(now, now)) }
    }

    fun subscribe(observer: Observer, events: List<String>) {
        observers += observer to events
    }

    fun unsubscribe(observer: Observer) {
        observers.removeAll { it.first === observer }
    }

    fun addOnCameraChangeListener(listener: OnCameraChangeListener) {
        cameraChangeListeners += listener
    }

    fun removeOnCameraChangeListener(listener: OnCameraChangeListener) {
        cameraChangeListeners -= listener
    }

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val (cx, cy) = paddedCenter()
        val scale = worldSize(cameraState.zoom)
        return ScreenCoordinate(
            cx + (mercatorX(coordinate.longitude()) - mercatorX(cameraState.center.longitude())) * scale,
            cy + (mercatorY(coordinate.latitude()) - mercatorY(cameraState.center.latitude())) * scale,
        )
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val (cx, cy) = paddedCenter()
        val scale = worldSize(cameraState.zoom)
        val x = mercatorX(cameraState.center.longitude()) + (pixel.x - cx) / scale
        val y = mercatorY(cameraState.center.latitude()) + (pixel.y - cy) / scale
        return Point.fromLngLat(longitudeOf(x), latitudeOf(y))
    }

    /** Centre of the bounds and the largest zoom that fits them inside the view less the padding. */
    fun cameraForCoordinateBounds(bounds: CoordinateBounds, padding: EdgeInsets): CameraOptions {
        val west = mercatorX(bounds.southwest.longitude())
        val east = mercatorX(bounds.northeast.longitude())
        val north = mercatorY(bounds.northeast.latitude())
        val south = mercatorY(bounds.southwest.latitude())
        val center = Point.fromLngLat(longitudeOf((west + east) / 2), latitudeOf((north + south) / 2))
        val width = (view?.width ?: 0) - padding.left - padding.right
        val height = (view?.height ?: 0) - padding.top - padding.bottom
        val spanX = (east - west) * TILE_SIZE
        val spanY = (south - north) * TILE_SIZE
        val zoom = if (width <= 0 || height <= 0 || (spanX <= 0 && spanY <= 0)) {
            cameraState.zoom
        } else {
            log2(min(if (spanX > 0) width / spanX else Double.MAX_VALUE, if (spanY > 0) height / spanY else Double.MAX_VALUE))
                .coerceIn(0.0, MAX_ZOOM)
        }
        return CameraOptions.Builder().center(center).zoom(zoom).padding(padding).build()
    }

    /** The camera that moves the map so the point under [fromPoint] comes under [toPoint]. */
    fun getDragCameraOptions(fromPoint: ScreenCoordinate, toPoint: ScreenCoordinate): CameraOptions {
        val (cx, cy) = paddedCenter()
        val center = coordinateForPixel(ScreenCoordinate(cx + fromPoint.x - toPoint.x, cy + fromPoint.y - toPoint.y))
        return CameraOptions.Builder().center(center).build()
    }

    /** Nothing is rendered, so no rendered feature is ever found. */
    fun queryRenderedFeatures(geometry: RenderedQueryGeometry, options: RenderedQueryOptions, callback: QueryFeaturesCallback) {
        mainHandler.post { callback.run(Expected.value(emptyList())) }
    }

    /** Storage for the plugin stand-ins that live beside this map. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getOrCreatePlugin(id: String, create: () -> T): T = synchronized(plugins) { plugins.getOrPut(id, create) as T }

    private fun notify(type: String) {
        val event = Event(type)
        observers.filter { type in it.second }.forEach { it.first.notify(event) }
    }

    private fun paddedCenter(): Pair<Double, Double> {
        val p = cameraState.padding
        val w = (view?.width ?: 0).toDouble()
        val h = (view?.height ?: 0).toDouble()
        return (p.left + (w - p.left - p.right) / 2) to (p.top + (h - p.top - p.bottom) / 2)
    }

    private companion object {
        const val TILE_SIZE = 512.0
        const val MAX_ZOOM = 22.0

        fun worldSize(zoom: Double) = TILE_SIZE * 2.0.pow(zoom)
        fun mercatorX(longitude: Double) = (longitude + 180.0) / 360.0
        fun mercatorY(latitude: Double): Double {
            val lat = latitude.coerceIn(-85.05112878, 85.05112878) * PI / 180
            return (1 - ln(tan(lat) + 1 / kotlin.math.cos(lat)) / PI) / 2
        }
        fun longitudeOf(x: Double) = x * 360.0 - 180.0
        fun latitudeOf(y: Double) = atan(kotlin.math.sinh(PI * (1 - 2 * y))) * 180 / PI
    }
}
