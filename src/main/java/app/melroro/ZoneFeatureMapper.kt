/*
 * Converts each zone loading state into map features: every loaded zone yields a polygon feature
 * and a centroid point feature, each keyed by the zone id, gathered into two collections. Empty
 * and Loading map straight to their feature-state counterparts.
 */
package app.melroro

import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import app.incentive.map.ZoneIncentiveData
import app.incentive.map.ZonesState
import io.reactivex.Observable
import app.vehicle.IncentiveZone

object ZoneFeatureMapper {
    private fun IncentiveZone.buildPointFeature() = Feature.fromGeometry(
        centroid,
        JsonObject().apply {
            // The same discount key is set on polygon and point features, so map layers read one
            // property name from either collection.
            addProperty("discount", discount.description)
        },
        id.toString(),
    )

    private fun IncentiveZone.buildPolygonFeature() = Feature.fromGeometry(
        polygon,
        JsonObject().apply {
            addProperty("discount", discount.description)
        },
        id.toString(),
    )

    private fun Observable<ZonesState>.toFeatureStates(): Observable<IncentiveZoneFeaturesState> = map {
        when (it) {
            ZonesState.Empty -> IncentiveZoneFeaturesState.Empty
            ZonesState.Loading -> IncentiveZoneFeaturesState.Loading
            is ZonesState.Loaded -> {
                // Both collections come from the same zones list in order, so the nth polygon and
                // nth point describe one zone.
                IncentiveZoneFeaturesState.Loaded(
                    IncentiveZoneFeatures(
                        polygon = FeatureCollection.fromFeatures(
                            it.zones.map { zone -> zone.buildPolygonFeature() },
                        ),
                        centroid = FeatureCollection.fromFeatures(
                            it.zones.map { zone -> zone.buildPointFeature() },
                        ),
                    )
                )
            }
        }
    }

    fun ZoneIncentiveData.createFeatureSource() =
        ZoneFeatureSource(incentiveZonesState.toFeatureStates())
}
