/*
 * Builds one shared stream of vehicle display state from the current activity, the login flag and
 * map availability. Each combined emission becomes a check-in target paired with the login flag,
 * and `toPairs` supplies it as a (previous, current) pair. `switchMap` then runs one lookup per
 * pair and drops the lookup for the earlier pair. Logged-in users get condition data, and everyone
 * else gets plain vehicle data.
 */
package app.di.rental2

import app.activity.ActivityController
import app.activity.ActivityState
import app.di.booking.AvailabilitySource
import app.extensions.toPairs
import app.vehicles.VehicleDataRepository
import auth2.UserSessionState
import com.quavedor.data.rental.model.CheckInIdentifier
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.cast
import timber.log.Timber

/**
 * "Store" that exposes [VehicleState] to display for the active reservation or rental.
 */
class VehicleConditionsStore(
    private val vehicleController: VehicleDataRepository,
    userSessionStateRepository: UserSessionState,
    activityController: ActivityController,
    mapVisibilityRepository: AvailabilitySource,
) {

    /**
     * Hot stream: `replay(1)` is connected in `init`, so the upstream starts at construction and
     * late subscribers get the latest state at once.
     */
    val state: Observable<VehicleState>

    init {

        val userLoggedIn =
            userSessionStateRepository.loggedInStream

        // Only used as a trigger: re-evaluates the target whenever the map becomes available again
        val mapActive =
            mapVisibilityRepository.observeAvailable()
                .filter(true::equals)
                .startWith(true)

        // The map value is ignored, so a map re-availability only re-emits the same target and
        // login flag, and this reruns the lookup.
        val shouldPoll =
            Observables.combineLatest(
                activityController.activityStream,
                userLoggedIn,
                mapActive
            ) { activity, loggedIn, _ -> toTarget(activity) to loggedIn }
                .toPairs()

        state = shouldPoll
            .switchMap { (targetWas, targetIs) ->

                val (target, userLoggedIn) = targetIs
                // Compares target plus login flag, so logging in or out on the same vehicle counts
                // as a transition, while a map re-trigger with an equal target does not.
                val transition = targetWas != targetIs

                val flow = when (target) {

                    CheckInTarget.None ->
                        Observable.just(VehicleState.Empty)

                    is CheckInTarget.Hub -> {

                        val flow =
                            if (userLoggedIn) {
                                vehicleController.getVehicleConditionsMap(target.vehiclesIds)
                                    .map<VehicleState> { VehicleState.ConditionsForHubVehicles(target.hubId, it) }
                            } else {
                                vehicleController.getVehiclesMap(target.vehiclesIds)
                                    .map<VehicleState> { VehicleState.VehicleDetailsForHubVehicles(target.hubId, it) }
                            }.toObservable()

                        // Loading is emitted only on a transition, so re-polling the same hub
                        // keeps its current data on screen without a Loading flicker.
                        if (transition) flow.startWith(VehicleState.Loading) else flow
                    }

                    is CheckInTarget.SingleVehicle -> {

                        val flow =
                            if (userLoggedIn) {
                                vehicleController.getVehicleConditions(target.vehicleId)
                                    .map<VehicleState>(VehicleState::ConditionsForVehicle)
                            } else {
                                vehicleController.getVehicle(target.vehicleId)
                                    .map<VehicleState>(VehicleState::VehicleDetailsForVehicle)
                            }.toObservable()

                        // Same rule as the hub case: only a new target or login flag shows Loading
                        // first.
                        if (transition) flow.startWith(VehicleState.Loading) else flow
                    }
                }

                // Errors are handled inside `switchMap`, so they never terminate `state` and later
                // activity changes keep producing values.
                flow.cast<VehicleState>()
                    .doOnError { err -> Timber.e("Error while receiving vehicle conditions $err") }
                    .run {
                        // After a transition, a failure yields Empty rather than leaving the old
                        // target's data shown. On a plain re-poll the error is swallowed and the
                        // last good state stays.
                        if (transition) onErrorReturnItem(VehicleState.Empty)
                        else onErrorResumeNext(Observable.empty())
                    }.hide()
            }
            .distinctUntilChanged()
            .replay(1)
            .apply { connect() }
    }

    /**
     * Data classes and a data object, so equality drives the transition check. A Hub built from
     * the same hub id and the same ordered id list equals the previous one.
     */
    private sealed class CheckInTarget {
        data object None : CheckInTarget()
        data class SingleVehicle(val vehicleId: String) : CheckInTarget()
        data class Hub(val hubId: Long, val vehiclesIds: Collection<String>) : CheckInTarget()
    }

    /**
     * Exhaustive mapping of activity states. A QR-code identifier gives None because it carries no
     * vehicle id to look up.
     */
    private fun toTarget(activity: ActivityState): CheckInTarget =
        when (activity) {

            ActivityState.Idle,
            is ActivityState.RentalEnded ->
                CheckInTarget.None

            is ActivityState.InstantRentalStarting ->
                when (val identifier = activity.vehicleIdentifier) {
                    is CheckInIdentifier.VehicleIdentifier ->
                        CheckInTarget.SingleVehicle(vehicleId = identifier.vehicleId)

                    is CheckInIdentifier.QrCodeIdentifier ->
                        CheckInTarget.None
                }

            is ActivityState.HubActivity.Vehicle ->
                CheckInTarget.SingleVehicle(vehicleId = activity.vehicle.id)

            is ActivityState.HubActivity.HubWithVehicles ->
                CheckInTarget.Hub(hubId = activity.hub.id, vehiclesIds = activity.vehicles.map { it.id })

            is ActivityState.StartingReservation ->
                CheckInTarget.SingleVehicle(vehicleId = activity.vehicleId)

            is ActivityState.StartingDirectRental ->
                CheckInTarget.SingleVehicle(vehicleId = activity.vehicle.id)

            is ActivityState.ReservationActivity ->
                CheckInTarget.SingleVehicle(vehicleId = activity.reservation.vehicle.id)

            is ActivityState.RentalActivity ->
                CheckInTarget.SingleVehicle(vehicleId = activity.rental.vehicle.id)

        }
}
