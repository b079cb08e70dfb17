/*
 * An incentive zone with its discount, centre point and outline polygon. Gson reads the polygon
 * through StringWrappedObjectTypeAdapterFactory instead of its default handling.
 */
package app.vehicle

import com.quavedor.common.model.Money
import com.quavedor.data.common.gsontypeadapters.StringWrappedObjectTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon

data class IncentiveZone(
    val id: Int,
    val discount: Money,
    val centroid: Point,
    @JsonAdapter(StringWrappedObjectTypeAdapterFactory::class)
    val polygon: Polygon,
)
