/*
 * Pairs a map zoom level with the point the camera centers on.
 */
package app.map

import com.mapbox.geojson.Point

public data class CameraPosition(val mapboxZoomLevel: ZoomLevel, val cameraCenter: Point)
