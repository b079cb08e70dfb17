/*
 * Finds the incentive zone that matters for a point, using the zones stored for one vehicle.
 * observeZoneIncentive recomputes whenever the zones or the device location change.
 * observeZoneIncentiveAt evaluates once at a fixed checkout location. Both use findNearestZone,
 * where a containing zone beats proximity and proximity is capped by nearbyThreshold.
 */
package app.incentive.map

import android.location.Location
import app.di.rental2.VehicleConditionsStore
import app.di.rental2.findVehicleDetails
import app.extensions.Optional
import app.extensions.optionalOf
import app.extensions.toPoint
import app.extensions.unwrapSingleToMaybe
import app.location2.LocationRepository
import app.map.style.containsPoint
import app.map.style.distanceToOuterRing
import app.rx.applyDefaults
import app.vehicle.IncentiveZone
import app.zones.IncentiveZoneSetup
import app.zones.ZoneFeatureConfig
import com.mapbox.geojson.Point
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class ZoneIncentiveController(
    private val currentVehicleDetailsController: VehicleConditionsStore,
    private val locationRepository: LocationRepository,
    dataFlavorConfig: ZoneFeatureConfig,
) {
    private val flavorConfig: IncentiveZoneSetup = dataFlavorConfig.incentiveZoneSetup

    fun observeZoneIncentive(vehicleId: String): Observable<NearbyZoneResult> =
        Observables
            .combineLatest(
                observeVehicleZones(vehicleId),
                locationRepository.observeLocation(),
            ) { zones, vehicle ->
                val location = vehicle.getOrNull()
                // A missing zone list and a missing location both collapse to NoZoneNearby.
                zones.getOrNull()?.let { zones ->
                    if (location == null) {
                        // The labeled return exits the combiner lambda with this result, not
                        // observeZoneIncentive.
                        return@combineLatest NearbyZoneResult.NoZoneNearby
                    }
                    findNearestZone(zones, location.toPoint())
                } ?: NearbyZoneResult.NoZoneNearby
            }.distinctUntilChanged()
            .applyDefaults()

    /**
     * Only the first emission is used, and firstOrError errors if the stream completes without
     * emitting. A missing zone list becomes an empty Optional here rather than NoZoneNearby.
     */
    fun observeZoneIncentiveAt(
        zonesObservable: Observable<Optional<List<IncentiveZone>>>,
        checkoutLocation: Location,
    ): Maybe<NearbyZoneResult> =
        zonesObservable
            .map { it.getOrNull()?.let { findNearestZone(it, checkoutLocation.toPoint()) }.optionalOf() }
            .firstOrError()
            .unwrapSingleToMaybe()

    // A zone containing the point wins; otherwise the closest zone within the configured threshold.
    private fun findNearestZone(
        zones: List<IncentiveZone>,
        userPoint: Point,
    ): NearbyZoneResult =
        zones
            .firstOrNull { it.polygon.containsPoint(userPoint) }
            ?.let(NearbyZoneResult::UserInZone)
            ?: zones
                .associateWith { it.polygon.distanceToOuterRing(userPoint) }
                .minByOrNull { (_, distance) -> distance }
                ?.let { (zone, dist) ->
                    if (dist <= flavorConfig.nearbyThreshold) {
                        // Inclusive comparison: with a threshold of 50, a distance of exactly 50
                        // is still reported, unlike the strict hub check.
                        NearbyZoneResult.ClosestNearbyZoneInThreshold(zone, dist)
                    } else {
                        NearbyZoneResult.NoZoneNearby
                    }
                } ?: NearbyZoneResult.NoZoneNearby

    /**
     * Its output type matches the zones parameter of observeZoneIncentiveAt. distinctUntilChanged
     * skips store updates that leave the list equal.
     */
    fun observeVehicleZones(vehicleId: String): Observable<Optional<List<IncentiveZone>>> =
        currentVehicleDetailsController.state
            .map { findVehicleDetails(it, vehicleId)?.incentiveZones.optionalOf() }
            .distinctUntilChanged()
}
