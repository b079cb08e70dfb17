/*
 * Shares one empty feature collection, built lazily on the first request and reused by every later
 * call.
 */
package app.map.style

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection

object EmptyFeatures {
    private val emptyFeatures = lazy {
        FeatureCollection.fromFeatures(listOf<Feature>())
    }

    fun emptyFeatureCollection(): FeatureCollection =
        emptyFeatures.value
}
