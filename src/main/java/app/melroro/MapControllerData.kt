/*
 * Bundles the reactive streams a map controller consumes, with one subclass per map mode: riding,
 * browsing and approaching. All three share system points, the current geofence, hub annotations
 * and an incentive-zone source. Each one adds its own typed selection stream and mode-specific
 * layers such as vehicle annotations or a route. Because the class is sealed, a when over these
 * three cases is exhaustive.
 */
package app.melroro

import app.extensions.Optional
import app.map.style.EmptyFeatures
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import io.reactivex.Observable

sealed class MapControllerData {
    abstract val systemPoints: Observable<FeatureCollection>
    /**
     * Optional lets the stream signal that there is no geofence, since RxJava 2 observables cannot
     * emit null.
     */
    abstract val currentGeofence: Observable<Optional<Feature>>
    abstract val hubAnnotations: Observable<FeatureCollection>
    abstract val incentiveZonesMapboxData: ZoneFeatureSource

    /**
     * The selection is the riding one, a hub or nothing.
     */
    internal data class RidingMapControllerData(
        override val systemPoints: Observable<FeatureCollection>,
        override val currentGeofence: Observable<Optional<Feature>>,
        val hubData: HubFeatureSource?,
        val vehicleLargeMarkerIdentifier: Observable<String>,
        override val incentiveZonesMapboxData: ZoneFeatureSource,
        val selection: Observable<MapViewState.RidingMapState.RidingSelection>,
    ) : MapControllerData() {
        /**
         * When no hub source is given, subscribers get a single empty feature collection instead
         * of no stream at all. The value is fixed once, at construction.
         */
        override val hubAnnotations: Observable<FeatureCollection> =
            hubData?.hubAnnotations ?: Observable.just(EmptyFeatures.emptyFeatureCollection())
    }

    /**
     * Unlike the other modes, hub annotations are passed in directly, and its selection is typed
     * as BrowsingSelection.
     */
    @Suppress("DataClassContainsFunctions")
    internal data class BrowsingViewData(
        override val systemPoints: Observable<FeatureCollection>,
        override val currentGeofence: Observable<Optional<Feature>>,
        override val hubAnnotations: Observable<FeatureCollection>,
        val vehicleAnnotations: Observable<FeatureCollection>,
        val selection: Observable<MapViewState.BrowsingMapState.BrowsingSelection>,
        override val incentiveZonesMapboxData: ZoneFeatureSource,
    ) : MapControllerData()

    /**
     * Adds a stream for the one vehicle being approached and its route as an ordered list of
     * points.
     */
    internal data class ApproachingMapControllerData(
        override val systemPoints: Observable<FeatureCollection>,
        override val currentGeofence: Observable<Optional<Feature>>,
        val hubData: HubFeatureSource?,
        val vehicle: Observable<Feature>,
        val route: Observable<List<Point>>,
        override val incentiveZonesMapboxData: ZoneFeatureSource,
        val selection: Observable<MapViewState.ApproachingMapState.ApproachingSelection>,
    ) : MapControllerData() {
        /**
         * Uses the same empty-collection fallback as the riding case when hubData is null.
         */
        override val hubAnnotations: Observable<FeatureCollection> =
            hubData?.hubAnnotations ?: Observable.just(EmptyFeatures.emptyFeatureCollection())
    }
}
