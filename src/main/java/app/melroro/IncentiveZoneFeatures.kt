/*
 * Pairs zone outline features with their matching centroid point features.
 */
package app.melroro

import com.mapbox.geojson.FeatureCollection

data class IncentiveZoneFeatures(
    val polygon: FeatureCollection,
    val centroid: FeatureCollection,
)
