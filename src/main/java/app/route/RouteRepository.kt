/*
 * Turns an origin and destination into walking route data, but only when a closest rental system
 * exists and its bounding box contains the destination. fetchRoutePoints re-evaluates on each
 * emission of the closest system. It yields decoded route points, a straight two-point line for
 * short trips, or an empty list on every failure. fetchRoute takes only the first such emission
 * and yields a simplified DirectionsRoute.
 */
package app.route

import app.di.booking.RentalSystemRepository
import com.quavedor.data.configuration.model.RentalSystem
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import directions.DirectionsRouteFetcher
import app.extensions.Optional
import app.extensions.distanceMeters
import app.extensions.optionalOf
import app.extensions.unwrapSingleToMaybe
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import app.map.style.containsPoint

class RouteRepository(
    private val systemsController: RentalSystemRepository,
    private val walkingDirectionsApi: DirectionsRouteFetcher
) {

    fun fetchRoutePoints(
        origin: Point,
        destination: Point,
        includeEndpoints: Boolean = true
    ): Observable<List<Point>> {
        val endPoints = listOf(origin, destination)
        // Each new closest-system emission starts a fresh lookup whose result is merged into the
        // output, so one subscription can emit several lists.
        return systemsController.observeClosestSystem().flatMapSingle { optionalSystem ->
            if (optionalSystem == Optional.None || !optionalSystem.getOrNull()
                    .isInsideBounds(destination)
            ) {
                Single.just(emptyList())
            } else if (origin.distanceMeters(destination) < ROUTE_THRESHOLD_METERS) {
                // if origin and destination are really close, then use dummy data
                Single.just(endPoints.toList())
            } else {
                // retry(3) resubscribes up to three times after an error, so at most four requests
                // are made; a route without geometry completes empty and becomes an empty list
                // through toSingle.
                walkingDirectionsApi.fetchRoutes(origin, destination)
                    .retry(3) // try to fetch route a few times
                    .flatMap { route -> route.geometry()?.let { Maybe.just(it) } ?: Maybe.empty() }
                    .map {
                        LineString.fromPolyline(
                            it,
                            6 // polyline precision
                        )
                    }
                    .map { it.toPoints() }
                    .let {
                        // With includeEndpoints, the exact origin and destination are added around
                        // the decoded points so that the line reaches both ends.
                        if (includeEndpoints) {
                            it.map { points ->
                                // Each route is a list of its own, so endPoints stays origin and destination.
                                buildList<Point> { add(origin); addAll(points); add(destination) }
                            }
                        } else {
                            it
                        }
                    }
                    .onErrorReturnItem(emptyList())
                    .toSingle(emptyList())
            }
        }
    }

    fun fetchRoute(origin: Point, destination: Point): Maybe<DirectionsRoute> {
        return systemsController.observeClosestSystem()
            .flatMapSingle { optionalSystem ->
                if (optionalSystem == Optional.None || !optionalSystem.getOrNull()
                        .isInsideBounds(destination)
                ) {
                    Single.just(Optional.None)
                } else {
                    walkingDirectionsApi.fetchSimplifiedRoutes(origin, destination)
                        .map { optionalOf(it) }
                        .toSingle(Optional.None)
                }
            }
            .first(Optional.None)
            .unwrapSingleToMaybe()
    }

    /**
     * Returns false when either the system or its bounding box is null.
     */
    private fun RentalSystem?.isInsideBounds(point: Point): Boolean {
        return this?.boundingBox?.containsPoint(point) ?: false
    }

    companion object {
        /** Defines minimum route length that will be fetched, value is in meters */
        private const val ROUTE_THRESHOLD_METERS = 50.0
    }

}
