package app.melroro

import com.mapbox.geojson.FeatureCollection
import io.reactivex.Observable

/**
 * The hubs as map features, drawn into the hub layer.
 */
class HubFeatureSource(val hubAnnotations: Observable<FeatureCollection>)
