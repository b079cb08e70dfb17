/*
 * Builds walking-profile Mapbox Directions requests between two points and exposes the first
 * returned route as an RxJava Maybe. Each public fetch builds a request whose access token is the
 * config label, or localToken when that label is blank. routesFrom wraps the asynchronous call in
 * a Single that RouteResponseCallback completes, and FirstRouteMapper turns the response into a
 * Maybe that is empty when no route came back.
 */
package directions

import app.zones.ZoneFeatureConfig
import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.api.directions.v5.MapboxDirections
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Point
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * Acts as the interface to the Mapbox Directions API for getting routes
 */
class DirectionsRouteFetcher(private val dataFlavorConfig: ZoneFeatureConfig, private val baseUrl: String, private val localToken: String) {

    fun fetchRoutes(origin: Point, destination: Point): Maybe<DirectionsRoute> =
        defaultRouteOptions(origin, destination, "full")
            .routesFrom()

    fun fetchSimplifiedRoutes(origin: Point, destination: Point): Maybe<DirectionsRoute> =
        defaultRouteOptions(origin, destination)
            .routesFrom()

    /**
     * The call is only enqueued on subscription, so each subscriber issues its own request.
     */
    private fun MapboxDirections.routesFrom(): Maybe<DirectionsRoute> =
        Single.create<DirectionsResponse> { emitter ->
            enqueueRequest(this, emitter)
        }
            .flatMapMaybe(FirstRouteMapper)

    /**
     * Registering cancelCall lets disposal of the subscription cancel the in-flight request; the
     * callback then drops that call's results.
     */
    private fun enqueueRequest(request: MapboxDirections, emitter: SingleEmitter<DirectionsResponse>) =
        request
            .enqueueCall(RouteResponseCallback(emitter))
            .run { emitter.setCancellable(request::cancelCall) }

    // The overview is always requested in full; geometryResolution is not applied.
    private fun defaultRouteOptions(
        origin: Point,
        destination: Point,
        geometryResolution: String = "simplified"
    ) =
        MapboxDirections.builder()
            .accessToken(dataFlavorConfig.label.ifBlank { localToken })
            .baseUrl(baseUrl)
            .profile(DirectionsCriteria.PROFILE_WALKING)
            .overview(DirectionsCriteria.OVERVIEW_FULL)
            .origin(origin)
            .destination(destination)
            .build()


}
