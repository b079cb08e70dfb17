/*
 * Joins a stream of map hubs with the incentive hubs listed for one vehicle, then with the device
 * location to decide whether a hub is close enough to report. observeHubsWithIncentives produces a
 * shared map that observeNearbyHub consumes. Both use combineLatest, so nothing is emitted until
 * every source has emitted once.
 */
package app.incentive.map

import app.di.rental2.VehicleConditionsStore
import app.di.rental2.findVehicleDetails
import app.extensions.Optional
import app.extensions.distanceMeters
import app.extensions.optionalOf
import app.extensions.toPoint
import app.location2.LocationRepository
import app.map2.MapPlace
import app.rx.applyDefaults
import app.vehicle.IncentiveHub
import app.zones.ZoneFeatureConfig
import com.mapbox.geojson.Point
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class HubIncentiveController(
    private val currentVehicleDetailsController: VehicleConditionsStore,
    private val locationRepository: LocationRepository,
    dataFlavorConfig: ZoneFeatureConfig,
) {
    /**
     * Read once at construction; nearestHubWithin compares distances against its hubThreshold.
     */
    private val flavorConfig = dataFlavorConfig.hubFeatureSetup

    /**
     * Each hub gets the incentive whose id equals its map key, or null if none matches. An empty
     * hubs Optional yields an empty map. replay(1).refCount() lets several subscribers share one
     * upstream, and late subscribers get the last map at once.
     */
    fun observeHubsWithIncentives(
        hubsObservable: Observable<Optional<Map<Long, MapPlace>>>,
        vehicleId: String,
    ): Observable<Map<Long, HubWithIncentive>> =
        Observables
            .combineLatest(
                hubsObservable,
                observeVehicleIncentives(vehicleId),
            ) { hubs, incentives ->
                hubs.getOrNull()?.mapValues { (id, hub) ->
                    HubWithIncentive(hub, incentives.getOrNull()?.firstOrNull { it.id == id })
                }.orEmpty()
            }.distinctUntilChanged()
            .replay(1)
            .refCount()

    fun observeNearbyHub(hubsObservable: Observable<Map<Long, HubWithIncentive>>): Observable<NearbyHub> =
        Observables
            .combineLatest(
                hubsObservable,
                locationRepository.observeLocation(),
            ) { hubs, vehicle ->
                val location = vehicle.getOrNull()
                // No hubs and an unknown location both give NoHubNearby, so consumers see a single
                // "nothing near" state.
                if (hubs.isEmpty() || location == null) {
                    NearbyHub.NoHubNearby
                } else {
                    nearestHubWithin(hubs, location.toPoint())
                }
            }.distinctUntilChanged()
            .applyDefaults()

    /**
     * distinctUntilChanged drops store updates that leave this vehicle's incentive list equal.
     */
    private fun observeVehicleIncentives(vehicleId: String): Observable<Optional<List<IncentiveHub>>> =
        currentVehicleDetailsController.state
            .map { findVehicleDetails(it, vehicleId)?.incentiveHubs.optionalOf() }
            .distinctUntilChanged()

    // Closest hub to the point, reported only when it lies under the configured threshold.
    private fun <T : MapPlace> nearestHubWithin(
        hubs: Map<Long, T>,
        point: Point,
    ): NearbyHub =
        hubs
            .minByOrNull {
                it.value.position.distanceMeters(
                    point,
                )
            }?.let { (_, hub) ->
                val distance = hub.position.distanceMeters(point)
                // Strict comparison: with a threshold of 200, a distance of 199.9 is reported and
                // a distance of exactly 200 gives NoHubNearby.
                if (distance < flavorConfig.hubThreshold) {
                    NearbyHub.ClosestNearbyHubInThreshold(hub, distance)
                } else {
                    NearbyHub.NoHubNearby
                }
            } ?: NearbyHub.NoHubNearby
}
