package app.melroro

import android.content.Context
import com.mapbox.geojson.FeatureCollection
import app.incentive.map.HubIncentiveData
import app.incentive.map.HubWithIncentive
import resources.R
import io.reactivex.Observable
import com.jakewharton.rx.replayingShare

/**
 * A utility class that maps a map of [HubWithIncentive] to a [FeatureCollection] object.
 */
object HubFeatureCollections {
    /**
     * The annotation string is read on every emission, and the resulting collection is shared and
     * replayed so late subscribers get the latest hubs without a rebuild.
     */
    private fun Observable<Map<Long, HubWithIncentive>>.buildFeatureCollection(
        context: Context,
    ): Observable<FeatureCollection> = map { hubsWithIncentives ->
        val annotation = context.getString(R.string.hub_checkout_pane__hub_annotation_character)
        // Keys are dropped; every hub is drawn unselected, and a hub without a centroid passes a
        // null center.
        hubsWithIncentives.map { (_, hubWithIncentive) ->
            hubWithIncentive.hubToFeature(
                vehiclesCount = annotation,
                hubSelected = false,
                money = hubWithIncentive.incentive?.discount,
            )
        }
    }.map { FeatureCollection.fromFeatures(it) }
        .replayingShare()

    /**
     * Map the hubs to a [HubFeatureSource],
     * used to display the hubs on the map.
     *
     * @param context the app context
     */
    fun HubIncentiveData.toFeatureSource(context: Context) =
        HubFeatureSource(hubs.buildFeatureCollection(context))
}
