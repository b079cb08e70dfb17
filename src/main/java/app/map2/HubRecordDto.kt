package app.map2

import com.mapbox.geojson.Point

/**
 * A hub as the API sends it; HubDefaultTypeAdapterFactory reads every MapPlace through this class.
 */
data class HubRecordDto(
    override val id: Long,
    override val name: String,
    override val description: String,
    override val position: Point
) : MapPlace
