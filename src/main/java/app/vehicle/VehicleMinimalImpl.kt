/*
 * Plain data holder for VehicleMinimal, where hubId may be null.
 */
package app.vehicle

import com.mapbox.geojson.Point

data class VehicleMinimalImpl(
    override val id: String,
    override val position: Point,
    override val hubId: Long?,
    override val modelId: Int
) : VehicleMinimal
