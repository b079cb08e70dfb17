/*
 * The base vehicle fields: id, map position, model id and optional hub id.
 */
package app.vehicle

import com.mapbox.geojson.Point

interface VehicleMinimal {
    val id: String
    val position: Point
    val modelId: Int
    val hubId: Long?
}
