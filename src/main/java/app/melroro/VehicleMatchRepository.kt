/*
 * Builds a live stream of a fleet's vehicles, each joined with its configured model and its
 * incentive, if any. Vehicle loading reruns on a 30-second timer only while availability and
 * connectivity are both true, and each load is paired with the model catalogue. Vehicles whose
 * model is missing stay in the result and trigger a configuration refresh. Incentives are fetched
 * only for logged-in users, and the two streams are merged with combineLatest, so nothing is
 * emitted until both have produced a value.
 */
package app.melroro

import arrow.core.Ior
import auth2.UserSessionState
import app.di.booking.AvailabilitySource
import com.quavedor.data.configuration.model.VehicleModel
import com.quavedor.data.incentives.model.IncentivesCollection
import app.configuration.ConfigurationRepository
import app.configuration.VehicleModelsController
import app.extensions.ConnectivityFlow
import app.incentives.api.IncentivesApi
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit
import timber.log.Timber
import app.vehicle.VehicleExtended
import app.vehicle.VehicleExtendedImpl
import app.vehicle.VehicleMinimal
import app.vehicles.VehicleDataRepository

class VehicleMatchRepository(
    private val vehiclesController: VehicleDataRepository,
    private val vehicleModelsController: VehicleModelsController,
    private val mapVisibilityRepository: AvailabilitySource,
    private val incentivesApi: IncentivesApi,
    private val networkStateRepository: ConnectivityFlow,
    private val userSessionStateRepository: UserSessionState,
    private val configurationRepository: ConfigurationRepository,
) {

    // Ticks immediately and then every 30 seconds while the map is visible and the device is online.
    private fun retryWhenVisibleAndOnline() = Flowables.combineLatest(
        mapVisibilityRepository.observeAvailable().toFlowable(BackpressureStrategy.LATEST),
        networkStateRepository.connectivityState(),
    )
        .distinctUntilChanged()
        .switchMap { (isMapVisible, isOnline) ->
            if (isMapVisible && isOnline) {
                // The first tick comes at once; switchMap cancels the timer when either flag turns
                // false, and a return to both true starts a fresh timer with another immediate
                // tick.
                Flowable.interval(0, 30, TimeUnit.SECONDS)
            } else {
                // An empty inner stream just completes, so switchMap keeps listening for the next
                // state change; distinctUntilChanged above stops a repeated identical pair from
                // restarting the timer.
                Flowable.empty()
            }
        }
        .map {}
        .toObservable()

    /**
     * Emits once each time the pair changes to both true, with no periodic ticks: for example
     * (true, false) then (true, true) emits once, and a repeated (true, true) emits nothing.
     */
    private fun mapVisibilityTrigger(): Flowable<Unit> {
        return Flowables.combineLatest(
            mapVisibilityRepository.observeAvailable().toFlowable(BackpressureStrategy.LATEST),
            networkStateRepository.connectivityState(),
        )
            .distinctUntilChanged()
            .filter { (mapVisible, networkConnected) -> mapVisible && networkConnected }
            .map { }
    }

    private fun vehiclesObservable(fleetId: String): Observable<MatchResult.VehicleModelMatches> {
        // zipWith pairs the n-th successful load with the n-th value from vehicleModels, so a load
        // waits until a matching model emission arrives.
        return retryWhenVisibleAndOnline()
            .switchMapSingle {
                // A failed load emits nothing and waits for the next tick.
                vehiclesController.getFleetVehicles(fleetId)
                    .doOnError { Timber.e(it, "Loading vehicles for $fleetId failed.") }
                    .onErrorResumeNext(Single.never())
            }
            .zipWith(vehicleModelsController.vehicleModels, this::matchVehiclesWithModels)
            .switchMap {
                // matchVehiclesWithModels returns only Right or Both, so the Left branch is not
                // reached from this pipeline.
                when (it) {
                    is Ior.Right -> Observable.just(it.value)
                    is Ior.Both -> {
                        // A refresh is requested on every load that has any unmatched vehicle, and
                        // the partial matches are still published.
                        handleMatchFailure(it.leftValue)
                        Observable.just(it.rightValue)
                    }
                    is Ior.Left -> throw IllegalStateException("Should not be possible to get only Left value")
                }
            }
            .map { MatchResult.VehicleModelMatches(it) }
    }

    /**
     * Visibility triggers and login changes arriving within 300 ms collapse into one request, and
     * switchMapSingle drops a pending request when a newer value comes.
     */
    private fun incentivesObservable(fleetId: String): Observable<MatchResult.Incentive> {
        return Observables.combineLatest(
            mapVisibilityTrigger().toObservable(),
            userSessionStateRepository.loggedInStream,
        ) { _, isLoggedIn -> isLoggedIn }
            .debounce(300, TimeUnit.MILLISECONDS)
            .switchMapSingle { isAuthenticated ->
                if (isAuthenticated) {
                    // A failed call yields an empty collection rather than null, so
                    // attachIncentives still takes its lookup branch, while logged-out users get
                    // null and no incentives.
                    incentivesApi.getIncentives(fleetId)
                        .doOnError { Timber.d("Loading the incentives for $fleetId failed") }
                        .onErrorReturnItem(IncentivesCollection(emptyMap()))
                        .map { MatchResult.Incentive(it) }
                } else {
                    Single.just(MatchResult.Incentive(null))
                }
            }
    }

    /**
     * The when is exhaustive over the one MatchFailure case, so adding a case requires handling it
     * here.
     */
    private fun handleMatchFailure(failure: MatchFailure) = when (failure) {
        MatchFailure.VehicleModelNotFoundInConfig -> configurationRepository.requestRefresh()
    }

    // Vehicles without a known model are kept (with a null model) and reported as a failure alongside the matches.
    private fun matchVehiclesWithModels(
        vehicles: Map<String, VehicleMinimal>,
        vehicleModels: Map<Int, VehicleModel>,
    ): Ior<MatchFailure, Map<String, VehicleModelMatch>> {
        // Example: vehicles {a: model 1, b: model 7} with models {1} gives a with its model and b
        // with null, and the result is Both(failure, both entries).
        var modelMissing = false
        val matches = vehicles.mapValues {
            val vehicleModel = vehicleModels[it.value.modelId]
            if (vehicleModel == null) {
                modelMissing = true
            }
            VehicleModelMatch(it.value, vehicleModel)
        }
        return if (modelMissing) {
            Ior.Both(MatchFailure.VehicleModelNotFoundInConfig, matches)
        } else {
            Ior.Right(matches)
        }
    }

    /**
     * Timber.d returns Unit and run only sequences it, so the log is written when this is called,
     * not on subscription.
     */
    private fun requestVehiclesAndIncentives(fleetId: String) = Timber.d("Requesting vehicles and incentives for $fleetId")
        .run {
            Observables.combineLatest(
                vehiclesObservable(fleetId),
                incentivesObservable(fleetId),
            ) { vehiclesWithModel, incentive ->
                attachIncentives(vehiclesWithModel.match, incentive.incentives)
            }
        }

    /**
     * Each call builds new, independent streams, so every caller triggers its own vehicle and
     * incentive loads.
     */
    fun observeVehiclesAndIncentives(fleetId: String): Observable<Map<String, VehicleExtended>> = requestVehiclesAndIncentives(fleetId)

    /**
     * incentives is null only for logged-out users; each vehicle's incentive is looked up by its
     * map key.
     */
    private fun attachIncentives(vehicles: Map<String, VehicleModelMatch>, incentives: IncentivesCollection?): Map<String, VehicleExtended> {
        return if (incentives != null) {
            vehicles.mapValues {
                val vehicle = it.value
                val model = vehicle.vehicleModel
                val incentive = incentives.findIdleVehicle(it.key)
                VehicleExtendedImpl(vehicleMinimal = vehicle.vehicleMinimal, vehicleModel = model, incentive = incentive)
            }
        } else {
            vehicles.mapValues {
                val vehicle = it.value
                val model = vehicle.vehicleModel
                VehicleExtendedImpl(vehicleMinimal = vehicle.vehicleMinimal, vehicleModel = model, incentive = null)
            }
        }
    }

    /**
     * vehicleModel is null when the vehicle's modelId is absent from the catalogue.
     */
    private data class VehicleModelMatch(
        val vehicleMinimal: VehicleMinimal,
        val vehicleModel: VehicleModel?,
    )

    /**
     * Wraps each source's output so the two streams carry distinct types into combineLatest.
     */
    private sealed class MatchResult {

        data class VehicleModelMatches(val match: Map<String, VehicleModelMatch>): MatchResult()

        data class Incentive(val incentives: IncentivesCollection?): MatchResult()

    }

    /**
     * Left side of the Ior built in matchVehiclesWithModels, consumed by handleMatchFailure.
     */
    private sealed class MatchFailure {

        data object VehicleModelNotFoundInConfig: MatchFailure()

    }

}
