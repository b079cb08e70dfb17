// Stand-in for Mapbox Maps SDK GeoJSON sources (not served here): keeps the feature, feature
// collection or geometry it is given and hands it back as data.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.GeoJson
import com.mapbox.geojson.Geometry
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource private constructor(sourceId: String) : Source(sourceId) {
    override fun getType() = "geojson"

    /** The data last given to this source, or null before any. */
    @Volatile
    var data: GeoJson? = null
        private set

    /**
     * Only stores the data; the SDK also pushes new data to the map once the source is added.
     */
    fun feature(value: Feature): GeoJsonSource = apply { data = value }
    fun featureCollection(value: FeatureCollection): GeoJsonSource = apply { data = value }
    fun geometry(value: Geometry): GeoJsonSource = apply { data = value }

    class Builder(private val sourceId: String) {
        private var data: GeoJson? = null
        fun feature(value: Feature) = apply { data = value }
        fun featureCollection(value: FeatureCollection) = apply { data = value }
        fun geometry(value: Geometry) = apply { data = value }
        fun build(): GeoJsonSource = GeoJsonSource(sourceId).also { it.data = data }
    }
}
