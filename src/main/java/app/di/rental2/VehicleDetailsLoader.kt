/*
 * Builds a live stream of VehiclePaneData for one vehicle by merging five independent sources: a
 * reverse-geocoded address, a walking route from the user's current location, a payment option,
 * vehicle conditions from the store, and the vehicle model. Each source is mapped to one
 * DetailsChange subtype. The scan folds each change into a copy of the pane data, starting from
 * VehiclePaneData.create. Subscribers therefore get the initial value first and then a new
 * snapshot after every change, in whatever order the sources emit. A source with nothing to report
 * emits nothing, so the fields it would fill keep their earlier values.
 */
package app.di.rental2

import app.configuration.VehicleModelsController
import app.extensions.Optional.None
import app.extensions.Optional.Some
import app.extensions.SingleEvent
import app.extensions.toOptional
import app.extensions.toPoint
import app.extensions.unwrapOptionalObservable
import app.geocoding.ReverseGeocoder
import app.location2.LocationRepository
import app.route.RouteRepository
import app.vehicle.SimpleVehicle
import app.vehicle.VehicleConditions
import app.vehicle.VehicleMinimal
import com.quavedor.data.configuration.model.VehicleModel
import com.quavedor.data.incentives.model.Incentive
import app.map.contracts.Optional
import app.map.contracts.RentalPaymentOption
import app.map.contracts.RentalPaymentSource
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Point
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import timber.log.Timber
import io.reactivex.schedulers.Schedulers

class VehicleDetailsLoader(
    private val geocoder: ReverseGeocoder,
    private val geolocationRepository: LocationRepository,
    private val walkingDirectionsController: RouteRepository,
    private val currentVehiclePricingDetailsProvider: RentalPaymentSource,
    private val currentVehicleDetailsController: VehicleConditionsStore,
    private val vehicleModelController: VehicleModelsController
) {
    // ROUTE
    private fun routeForLocation(point: Point): Observable<DirectionsRoute> =
        geolocationRepository.observeLocation().switchMapMaybe { currentLocationOptional ->
            when (currentLocationOptional) {
                // With no known location no route is emitted; switchMapMaybe drops any pending
                // fetch when a new location arrives, so only the route for the latest location
                // comes through.
                None -> Maybe.empty()
                is Some -> walkingDirectionsController
                    .fetchRoute(currentLocationOptional.value.toPoint(), point)
                    .doOnError { Timber.e(it, "Error while retrieving route") }
                    // a failed route is logged and skipped
                    .onErrorComplete()
            }
        }

    // PUBLIC
    fun loadDetails(
        fromSystemId: String,
        fromFleetId: String,
        vehicle: VehicleMinimal,
        country: VehicleModel?,
        incentiveVehicle: Incentive.Vehicle?
    ): Observable<VehiclePaneData> {
        // Merge subscribes to all sources at once and passes changes on in arrival order; a store
        // state without this vehicle id yields an empty observable in the flatMap, so it produces
        // no change.
        return Observable.merge(
            listOf(
                geocoder.reverseGeocodeLabel(vehicle.position).toObservable().ofType<Some<String>>().map { DetailsChange.GeocoderData(it.value) },

                routeForLocation(vehicle.position).map { DetailsChange.RouteData(it) },

                currentVehiclePricingDetailsProvider
                    .observePaymentOption(fromSystemId, fromFleetId, vehicle)
                    .map { DetailsChange.PricingAvailable(it) }
                    .subscribeOn(Schedulers.computation()),

                currentVehicleDetailsController.state
                    .flatMap { state ->
                        state.findVehicleById(vehicle.id)
                            ?.let { vehicle -> vehicle to state.findVehicleDetails(vehicle.id) }
                            ?.let { Observable.just(it) } ?: Observable.empty()
                    }
                    .map<DetailsChange> { DetailsChange.VehicleDetailsAvailable(it.first, it.second) }
                    .onErrorReturn { DetailsChange.ErrorWhileRetrievingDetails(it) },

                vehicleModelController.modelsFor(vehicle.modelId)
                    .map {
                        // A found model becomes Some of a change and an absent one becomes None,
                        // so unwrapOptionalObservable receives an optional of DetailsChange.
                        when (it) {
                            is Some -> DetailsChange.VehicleModelAvailable(it.value).toOptional()
                            None -> None
                        }
                    }
                    .unwrapOptionalObservable()
            )
        )
            .scan(VehiclePaneData.create(fromFleetId, fromSystemId, vehicle, country, incentiveVehicle)) { details, change ->
                when (change) {
                    is DetailsChange.GeocoderData -> details.copy(address = change.string)
                    is DetailsChange.RouteData -> details.copy(route = change.route)
                    is DetailsChange.PricingAvailable -> details.copy(pricing = change.pricing)
                    is DetailsChange.VehicleDetailsAvailable -> details.copy(
                        minimalVehicle = change.vehicle,
                        licensePlate = Optional.of(change.vehicle.identifier),
                        rangeInMeters = Optional.of(change.vehicle.rangeInMeters)
                    ).let {
                        // Conditions are null when the store holds only plain vehicle details (see
                        // findVehicleDetails); then idleIncentive and contracts keep their
                        // previous values while the vehicle, plate and range are still updated.
                        change.conditions?.let { conditions ->
                            it.copy(idleIncentive = conditions.idleIncentive, contracts = conditions.offerContracts)
                        } ?: it
                    }
                    is DetailsChange.VehicleModelAvailable -> details.copy(vehicleModel = change.model)
                    is DetailsChange.ErrorWhileRetrievingDetails -> details.copy(detailsLoadError = SingleEvent(change.throwable))
                }
            }
    }
}

/**
 * One subtype per source, and the scan in loadDetails turns each into the pane fields it fills.
 */
private sealed class DetailsChange {

    data class RouteData(val route: DirectionsRoute) : DetailsChange()
    data class GeocoderData(val string: String) : DetailsChange()

    data class VehicleDetailsAvailable(
        val vehicle: SimpleVehicle,
        val conditions: VehicleConditions?
    ) : DetailsChange()

    data class VehicleModelAvailable(val model: VehicleModel) : DetailsChange()

    data class PricingAvailable(val pricing: RentalPaymentOption) : DetailsChange()

    /**
     * Emitted by onErrorReturn when the store stream fails, after which that source completes; the
     * scan stores it as detailsLoadError.
     */
    data class ErrorWhileRetrievingDetails(val throwable: Throwable) : DetailsChange()
}
