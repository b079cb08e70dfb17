/*
 * Turns the current activity's vehicle into a live stream of that vehicle's incentive zones. It
 * then checks the one-shot checkout location against those zones. The result is a Single holding
 * the id of the zone the location lies in, wrapped as CheckInLocation.Zone, or Optional.None.
 */
package app.activity

import app.extensions.Optional
import app.extensions.optionalOf
import app.extensions.wrapMaybeToSingle
import app.incentive.map.NearbyZoneResult
import app.incentive.map.ZoneIncentiveController
import app.vehicle.IncentiveZone
import com.quavedor.data.rental.model.CheckInLocation
import io.reactivex.Observable
import io.reactivex.Single
import dagger.Lazy

// Resolves the incentive zone the checkout location lies in, based on the zones of the
// vehicle that belongs to the current activity.
class IncentiveZoneMonitor(
    private val incentiveZoneController: ZoneIncentiveController,
    currentRentalVehicleProvider: Lazy<RentalVehicleStream>,
    checkoutLocationProvider: RentalSettings
) {
    /**
     * Built at construction, so the Lazy provider is resolved as soon as this monitor is created.
     */
    private val incentiveZones: Observable<Optional<List<IncentiveZone>>> =
        currentRentalVehicleProvider
            .get()
            .vehicles
            .map {
                // Only the vehicle id is kept. Together with distinctUntilChanged, repeated
                // emissions of the same vehicle do not restart the zone subscription.
                when (it) {
                    is Optional.Some -> it.value.id.optionalOf()
                    Optional.None -> Optional.None
                }
            }
            .distinctUntilChanged()
            .switchMap { (vehicleId) ->
                if (vehicleId == null) {
                    // With no vehicle, the zone stream is Optional.None instead of staying silent.
                    Observable.just(Optional.None)
                } else {
                    // switchMap drops the previous vehicle's zone observation whenever the id
                    // changes.
                    incentiveZoneController
                        .observeVehicleZones(vehicleId)
                }
            }

    /**
     * When the location Optional is empty, the else branch returns Optional.None without
     * consulting zones.
     */
    val incentiveZoneState: Single<Optional<CheckInLocation>> =
        checkoutLocationProvider
            .locationSingle
            .wrapMaybeToSingle()
            .flatMap { optionalCheckOutLocation ->
                when (optionalCheckOutLocation) {
                    is Optional.Some -> {
                        // Results other than UserInZone are dropped, so only a zone that contains
                        // the checkout location can become the result.
                        incentiveZoneController
                            .observeZoneIncentiveAt(
                                incentiveZones,
                                optionalCheckOutLocation.value
                            )
                            .filter { it is NearbyZoneResult.UserInZone }
                            .cast(NearbyZoneResult.UserInZone::class.java)
                            .map { zoneResult ->
                                CheckInLocation.Zone(
                                    zoneResult.zone.id
                                )
                            }
                            .wrapMaybeToSingle()
                    }
                    else -> Single.just(Optional.None)
                }
            }
}
