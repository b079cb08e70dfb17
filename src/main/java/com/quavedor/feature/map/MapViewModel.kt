/*
 * Turns the one stream of activity states from ActivityController into three LiveData values for
 * the map screen: what the info pane shows, which mode the vehicle pane is in, and the booking
 * overlay. Each property subscribes to activityStream on its own. hubState and overlayState use
 * switchMap, so a new state drops the load started for the previous one. vehiclePaneState instead
 * pairs each state with the reservation period from the configuration. All three go through a
 * Flowable with the LATEST strategy before toLiveData, so an observer that falls behind gets only
 * the newest value.
 */
package com.quavedor.feature.map

import app.activity.ActivityController
import app.activity.ActivityState
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.quavedor.feature.map.rental.views.vehicleselected.VehiclePane
import app.configuration.ConfigurationRepository
import app.extensions.Optional
import app.extensions.optionalOf
import androidx.lifecycle.toLiveData
import app.payment.viewmodel.FleetRepository
import app.account2.HubVehicleStore
import io.reactivex.rxkotlin.Observables
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import app.di.rental2.VehicleDetailsLoader

/**
 * Holds no mutable fields; every property is wired once at construction from the injected sources,
 * and toLiveData subscribes only while its LiveData has active observers.
 */
class MapViewModel(
    private val activityController: ActivityController,
    private val vehiclePaneInfoLoadController: VehicleDetailsLoader,
    private val hubPaneInfoLoadController: HubVehicleStore,
    private val configurationRepository: ConfigurationRepository,
    private val fleetsController: FleetRepository,
) : ViewModel() {

    /**
     * Picks a details load per state. Hub, VehicleInHub and Vehicle pass the vehicle's model and
     * incentive, while reservations and rentals pass null for both. States with no pane emit
     * Optional.None right away. PausedRental is listed before the general RentalActivity branch,
     * though here both build the same content. distinctUntilChanged drops a reload that yields
     * equal content, so observers are not notified twice for the same pane.
     */
    val hubState: LiveData<Optional<PaneContent>> =
        activityController
            .activityStream
            .switchMap { state ->
                when (state) {
                    // Hub
                    is ActivityState.HubActivity.Hub ->
                        hubPaneInfoLoadController
                            .observeHubDetails(
                                state.inSystem,
                                state.from,
                                state.hub,
                                state.vehicles,
                            )
                            .map { optionalOf(PaneContent.Hub(it)) }
                    // Vehicle in a Hub
                    is ActivityState.HubActivity.VehicleInHub ->
                        vehiclePaneInfoLoadController
                            .loadDetails(
                                state.inSystem.systemId,
                                state.from.id,
                                state.vehicle,
                                state.vehicle.vehicleModel,
                                state.vehicle.incentive,
                            )
                            .map { optionalOf(PaneContent.VehicleInHub(it, state.hub)) }
                    // Vehicle
                    is ActivityState.HubActivity.Vehicle ->
                        vehiclePaneInfoLoadController
                            .loadDetails(
                                state.inSystem.systemId,
                                state.from.id,
                                state.vehicle,
                                state.vehicle.vehicleModel,
                                state.vehicle.incentive,
                            )
                            .map { optionalOf(PaneContent.Vehicle(it)) }

                    // Reservation
                    is ActivityState.ReservationActivity -> vehiclePaneInfoLoadController.loadDetails(
                        state.reservation.systemId,
                        state.reservation.vehicleName,
                        state.reservation.vehicle,
                        null,
                        null,
                    )
                        .map { optionalOf(PaneContent.Vehicle(it)) }

                    // Ongoing Rental
                    is ActivityState.RentalActivity.PausedRental -> vehiclePaneInfoLoadController.loadDetails(
                        state.rental.systemId,
                        state.rental.vehicleName,
                        state.rental.vehicle,
                        null,
                        null,
                    )
                        .map { optionalOf(PaneContent.Vehicle(it)) }
                    is ActivityState.RentalActivity -> vehiclePaneInfoLoadController.loadDetails(
                        state.rental.systemId,
                        state.rental.vehicleName,
                        state.rental.vehicle,
                        null,
                        null,
                    )
                        .map { optionalOf(PaneContent.Vehicle(it)) }

                    // No pane content
                    is ActivityState.StartingDirectRental,
                    is ActivityState.StartingReservation,
                    is ActivityState.RentalEnded,
                    is ActivityState.InstantRentalStarting,
                    ActivityState.Idle -> Observable.just(Optional.None)
                }
            }
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

    /**
     * combineLatest waits until both the activity stream and the config flow have emitted once,
     * then re-runs the mapping on every change of either. For example, Idle with a reservation
     * period of 15 gives Browsing(15), and a later config change re-emits Browsing with the new
     * value. There is no distinctUntilChanged here, so an equal mode can be sent again.
     */
    val vehiclePaneState: LiveData<VehiclePane.RentalDataMode> =
        Observables.combineLatest(
            activityController.activityStream,
            configurationRepository.getConfigResultFlow().map { configuration ->
                when (configuration) {
                    is Optional.Some -> optionalOf(configuration.value.reservationPeriod)
                    // A missing configuration still emits, so browsing is not held back; Browsing
                    // then gets a null reservationDuration via getOrNull.
                    Optional.None -> Optional.None
                }
            },
        )
            .map { (activityState, reservationDuration) ->
                when (activityState) {
                    // Rentals
                    is ActivityState.RentalActivity.PausedRental -> VehiclePane.RentalDataMode.PausedRide(
                        rentalId = activityState.rental.rentalId,
                        from = activityState.rental.systemId,
                    )
                    is ActivityState.RentalActivity -> VehiclePane.RentalDataMode.ActiveRide(
                        rentalId = activityState.rental.rentalId,
                        from = activityState.rental.systemId,
                    )
                    // Reservations
                    is ActivityState.ReservationActivity -> VehiclePane.RentalDataMode.Reserved(
                        reservationId = activityState.reservation.reservationId,
                        from = activityState.reservation.systemId,
                    )
                    else ->
                        VehiclePane.RentalDataMode.Browsing(
                            reservationDuration = reservationDuration.getOrNull(),
                        )
                }
            }
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

    /**
     * Shows the running timer for rentals, paused ones included, and the countdown for
     * reservations, and is hidden for every other state. Each booking state first looks up the
     * fleet so that a private fleet's name can be shown.
     */
    val overlayState: LiveData<BookingState> =
        activityController.activityStream
            .switchMap { activityState ->
                when (activityState) {
                    is ActivityState.RentalActivity -> { // paused included
                        // The closure below reads this rental again when each fleet value arrives,
                        // so all timer fields come from the state that started this load.
                        val rental = activityState.rental
                        // The vehicle name is passed as the fleet id. The destructured first
                        // component may be null; the name is kept only when isPrivate is true, so
                        // both a null fleet and a public fleet give a null privateFleetName.
                        fleetsController.getFleet(
                            systemId = rental.systemId,
                            fleetId = rental.vehicleName,
                        )
                            .map { (fleet) ->
                                val privateFleetName = if (fleet?.isPrivate == true) fleet.name else null
                                // Tests the captured outer state again to choose between Paused
                                // and Active; both receive the same rental fields and differ only
                                // in type.
                                when (activityState) {
                                    is ActivityState.RentalActivity.PausedRental -> BookingState.OfferedState.TimedState.Paused(
                                        id = rental.rentalId,
                                        duration = rental.duration,
                                        systemMillisTimeOfMeasure = rental.measuredAtMillis,
                                        offerContracts = rental.offerContracts,
                                        privateFleetName = privateFleetName,
                                    )
                                    else -> {
                                        // The duration goes out together with the millisecond time
                                        // it was measured at, so the overlay's displayed time
                                        // stays tied to that measurement.
                                        BookingState.OfferedState.TimedState.Active(
                                            id = rental.rentalId,
                                            duration = rental.duration,
                                            systemMillisTimeOfMeasure = rental.measuredAtMillis,
                                            offerContracts = rental.offerContracts,
                                            privateFleetName = privateFleetName,
                                        )
                                    }
                                }
                            }
                    }
                    is ActivityState.ReservationActivity -> {
                        // Despite its name, this holds the reservation. Its expiresIn becomes
                        // timeLeft and is paired with measuredAtMillis, the same pairing the
                        // rental states use.
                        val rental = activityState.reservation
                        // The same fleet lookup as for rentals, keyed by system id and vehicle
                        // name. Each emission rebuilds the reservation overlay, and
                        // distinctUntilChanged below drops the ones that come out equal.
                        fleetsController.getFleet(
                            systemId = rental.systemId,
                            fleetId = rental.vehicleName,
                        )
                            .map { (fleet) ->
                                BookingState.OfferedState.Reservation(
                                    id = rental.reservationId,
                                    timeLeft = rental.expiresIn,
                                    measureMillisTime = rental.measuredAtMillis,
                                    offerContracts = rental.offerContracts,
                                    privateFleetName = if (fleet?.isPrivate == true) fleet.name else null,
                                )
                            }
                    }
                    else -> Observable.just(BookingState.HiddenState)
                }
            }
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
}
