/*
 * Holds the app's one current activity state in a BehaviorSubject and moves it between states in
 * response to user actions and server replies. Simple selections publish a new state directly
 * after checking the current one. Server-backed actions go through transition, which does the
 * following: checks the session and the source type, publishes an intermediate state, runs a
 * RentalRepository call, turns some repeated policy failures into dismissal states, asks the
 * server for its state when the call fails, and publishes the result. From construction on, every
 * distinct state is shared through activityStream, saved to local storage and watched by the
 * transition logger. refreshActivityState merges the server's activity into the local one on
 * reconnection and on later login changes, and does not load while the current state reports
 * isPending.
 */
package app.activity

import android.location.Location
import com.quavedor.data.configuration.model.RentalSystem
import com.quavedor.data.configuration.model.DismissibleError
import com.quavedor.data.rental.model.CheckInIdentifier
import com.quavedor.data.rental.model.CheckInLocation
import com.quavedor.data.rental.model.CurrentActivity
import com.quavedor.feature.activitycontroller.StartRentalUserInput
import app.extensions.ConnectivityFlow
import app.extensions.Optional
import app.configuration.CheckoutAccuracyStore
import app.configuration.ConfigurationRepository
import app.configuration.VehicleModelsController
import app.provider.Presenter
import app.service.di.FlavorConfig
import app.location2.LocationRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import io.reactivex.subjects.BehaviorSubject
import logging.logError
import app.map2.MapPlace
import app.extensions.optionalOf
import com.quavedor.data.configuration.model.DismissibleError.Companion.fromErrorCode
import account.profile.ProfileRepository
import app.rental.CurrentActivityRepository
import app.rental.RentalRepository
import appreview.ReviewPromptController
import app.payment.viewmodel.Fleet
import app.rental.CheckoutError
import app.rental.ActionType
import app.rental.HubError
import auth2.UserSessionState
import timber.log.Timber
import app.analytics.AnalyticsSink
import app.vehicle.VehicleExtended
import kotlin.properties.Delegates

/**
 * Manages the current activity and the transitions between activities.
 */
class ActivityController(
    private val flavorConfig: FlavorConfig,
    private val appVariables: CheckoutAccuracyStore,
    internal val rentalApi: RentalRepository,
    private val uiConvertibleErrorMatcher: Presenter,
    private val userSessionStateRepository: UserSessionState,
    private val onboardingCoordinator: SlideDeckLauncher,
    internal val userProfileRepository: ProfileRepository,
    internal val analytics: AnalyticsSink,
    private val currentActivityRepository: CurrentActivityRepository,
    private val vehicleModelsController: VehicleModelsController,
    private val geolocationRepository: LocationRepository,
    private val transitionErrorRecorder: ActivityTransitionLogger,
    private val networkStateRepository: ConnectivityFlow,
    internal val appReviewController: ReviewPromptController,
    internal val configurationRepository: ConfigurationRepository
) {
    /**
     * Seeded with the stored activity, so it holds a value from construction on;
     * getCurrentActivity reads it synchronously and every state change in this class goes through
     * its onNext. activityStream below drops repeated equal states and replays the latest one to
     * new subscribers. Since the constructor subscribes to it and never disposes, that shared
     * subscription stays connected for the controller's lifetime.
     */
    internal val activitySubject: BehaviorSubject<ActivityState> =
        BehaviorSubject.createDefault(ActivityState.fromActivity(currentActivityRepository.getCurrentActivity()))

    /**
     * Observable sequence of the currently valid Activities.
     * That sequence is firstly generated from the local storage, and refreshed from the API.
     */
    val activityStream: Observable<ActivityState> = activitySubject
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    // Replacing the disposable disposes the previous one
    private var activityRefreshDisposable: Disposable by Delegates.observable(Disposables.empty()) { _, oldValue, _ ->
        oldValue.dispose()
    }

    init {
        // Saves each distinct state. If a newer state arrives while a save is still running,
        // switchMapSingle drops the running save, so storage follows the latest state.
        activityStream
            .switchMapSingle { state -> currentActivityRepository.updateActivity(state.activity).map { state } }
            .doOnNext { Timber.tag("Activity").d("Current activity saved: %s", it) }
            .subscribe()
        // Only true values of the connectivity stream trigger a refresh; false values are filtered
        // out.
        networkStateRepository.connectivityState().filter { it }.subscribe { refreshActivityState() }
        // Any later value, logged in or out, calls refreshActivityState. That method loads when
        // the session is valid and otherwise drops a pending state to Idle.
        userSessionStateRepository.loggedInStream
            .skip(1) // The initial activity state won't be refreshed
            .subscribe { refreshActivityState() }
        // The logger gets the shared stream, so it sees the same deduplicated states as every
        // other subscriber.
        transitionErrorRecorder.observeStates(activityStream)
    }

    /**
     * Used by transition. With bike locks enabled, the activity read is held back until the first
     * location arrives and is then passed on unchanged; the location value itself is dropped. If
     * the location stream ends without a value, firstOrError fails the transition with that error.
     */
    private fun <T> Single<T>.applyGeolocation(): Single<T> =
            if (flavorConfig.isBikeLockEnabled) {
                zipWith(geolocationRepository.locations.firstOrError()) { value, _ -> value }
            } else {
                this
            }

    /**
     * Returns the last known activity state.
     */
    fun getCurrentActivity(): ActivityState = activitySubject.value
            ?: throw IllegalStateException("Current activity should never be null")

    /**
     * Leaves any settled state for Idle except RentalEnded, which has its own exit in
     * returnToIdleFromFinished. A pending state is left alone so an in-flight transition can still
     * publish its result.
     */
    fun returnToIdle() {
        val currentActivity = getCurrentActivity()
        if (!currentActivity.isPending && currentActivity !is ActivityState.RentalEnded) {
            activitySubject.onNext(ActivityState.Idle)
        } else {
            Timber.tag("Activity").w("Can't transition from $currentActivity to idle state")
        }
    }

    /**
     * The only exit from RentalEnded in this class; from any other state it logs a warning and
     * publishes nothing.
     */
    fun returnToIdleFromFinished() {
        val currentActivity = getCurrentActivity()
        if (currentActivity is ActivityState.RentalEnded) {
            activitySubject.onNext(ActivityState.Idle)
        } else {
            Timber.tag("Activity").w("Invalid transition from $currentActivity to ActivityState.Idle state")
        }
    }

    /**
     * Moves a rental with a pause or checkout error back to its active or paused state
     */
    fun dismissRentalErrors(): Completable {
        // The state check runs when the Completable is subscribed, not when this method is called.
        // The Completable completes normally even when the state is refused.
        return Completable.fromAction {
            val currentActivity = getCurrentActivity()
            if (currentActivity is ActivityState.RentalActivity.RentalEndPolicyErrorDismissal || currentActivity is ActivityState.RentalActivity.PausedPolicyErrorDismissal) {
                val rentalActivity = currentActivity as ActivityState.RentalActivity
                // Resets the counts that runTransition increments and checks, so later failed
                // attempts are counted anew before a dismissal state is offered again.
                rentalActivity.rental.resetActionCounts()
                // The target state comes from ActivityState.fromActivity applied to the rental,
                // not from which dismissal type was left.
                activitySubject.onNext(ActivityState.fromActivity(CurrentActivity.Rental(rentalActivity.rental)))
            } else {
                Timber.tag("Activity").w(
                        "Invalid transition from ${getCurrentActivity()} to ActivityState.RentalActivity.ActiveRental/Paused state")
            }
        }
    }

    /**
     * Resumes a paused rental
     */
    fun resumeRental(): Completable {
        // Only a PausedRental can be resumed. ResumingRental is the intermediate state, and
        // runTransition does not count failures for it, so a failed resume goes straight to
        // recoverTransition.
        return transition<ActivityState.RentalActivity.PausedRental, ActivityState.RentalActivity.ActiveRental>(
                intermediate = { ActivityState.RentalActivity.ResumingRental(it.rental) },
                onStart = { Timber.tag("Activity").d("Resuming %s", it) },
                action = { paused ->
                    rentalApi.resumeRental()
                        .map(ActivityState.RentalActivity::ActiveRental)
                        .doOnSubscribe { Timber.tag("Activity").d("Resume started for %s", paused) }
                        .doOnError { Timber.tag("Activity").logError(it, "Resume failed") }
                        .doOnSuccess { Timber.tag("Activity").d("Resumed: %s", it) }
                        .doOnError {
                            // The failure event uses the ids of the paused rental, since no new
                            // rental is returned on error.
                            analytics.trackPairEvent("rental_resume_failed",
                                    "vehicle_id" to paused.rental.vehicle.id, "rental_id" to paused.rental.rentalId)
                            // A failed resume also resets the review prompt's checkout count, as
                            // failed rental starts and reservations do.
                            appReviewController.resetCheckoutCount()
                        }
                        .doOnSuccess {
                            analytics.trackPairEvent("rental_resumed", "vehicle_id" to it.rental.vehicle.id, "rental_id" to it.rental.rentalId)
                        }
                }
        )
    }

    /**
     * Pauses the active rental
     */
    fun pauseRental(): Completable {
        // A first pause dismisses nothing; the same empty list goes to the request and to the
        // pausing logger.
        val dismissErrors = emptyList<DismissibleError>()
        // With isLoginRequired set in the flavor config, pausing has no effect: the returned
        // Completable completes at once without touching the state or the API.
        if (flavorConfig.isLoginRequired) {
            Timber.tag("Activity").w("Pause was invoked even though it's disabled in flavor config")
            return Completable.complete()
        } else {
            // Pauses only from ActiveRental. Because PausingRental is the intermediate state,
            // runTransition counts each failed attempt. Once policy errors come at the threshold,
            // it publishes PausedPolicyErrorDismissal instead of failing.
            return transition<ActivityState.RentalActivity.ActiveRental, ActivityState.RentalActivity.PausedRental>(
                    intermediate = { ActivityState.RentalActivity.PausingRental(it.rental) },
                    onStart = { Timber.tag("Activity").d("Pausing %s", it) },
                    action = { activity ->
                        rentalApi.pauseRental(dismissErrors)
                            .map { ActivityState.RentalActivity.PausedRental(it) }
                            .doOnSubscribe { Timber.tag("Activity").d("Pause started for %s", activity) }
                            .doOnError { Timber.tag("Activity").d("Pause failed for %s", activity) }
                            .doOnSuccess { Timber.tag("Activity").d("Paused: %s", it) }
                            .doOnError { Timber.tag("Activity").logError(it, "Pause failed") }
                            .doOnSubscribe(RentalPausingLogger(dismissErrors, this, activity))
                            .doOnError(RentalPauseFailureLogger(this, activity))
                            .doOnSuccess(RentalPausedLogger(this))
                    }
            )
        }
    }

    /**
     * Pauses the rental, forwarding all of the given dismissed errors to the pause request
     */
    fun pauseWithDismissedErrors(dismissErrors: List<DismissibleError>): Completable {
        // Same flavor guard as pauseRental: the call completes without effect.
        if (flavorConfig.isLoginRequired) {
            Timber.tag("Activity").w("Pause was invoked even though it's disabled in flavor config")
            return Completable.complete()
        } else {
            // Accepted only from PausedPolicyErrorDismissal, the state a repeated policy failure
            // leads to. The errors the renter dismissed go with the request, and another counted
            // policy failure can lead back to the dismissal state.
            return transition<ActivityState.RentalActivity.PausedPolicyErrorDismissal, ActivityState.RentalActivity.PausedRental>(
                    intermediate = { ActivityState.RentalActivity.PausingRental(it.rental) },
                    onStart = { Timber.tag("Activity").d("Pausing %s", it) },
                    action = { activity ->
                        rentalApi.pauseRental(dismissErrors)
                            .map { ActivityState.RentalActivity.PausedRental(it) }
                            .doOnSubscribe { Timber.tag("Activity").d("Pause started for %s", activity) }
                            .doOnError { Timber.tag("Activity").d("Pause failed for %s", activity) }
                            .doOnSuccess { Timber.tag("Activity").d("Paused: %s", it) }
                            .doOnError { Timber.tag("Activity").logError(it, "Pause failed") }
                            .doOnSubscribe(RentalPausingLogger(dismissErrors, this, activity))
                            .doOnError(RentalPauseFailureLogger(this, activity))
                            .doOnSuccess(RentalPausedLogger(this))
                    }
            )
        }
    }

    /**
     * Cancels the current reservation
     */
    fun cancelReservation(): Completable {
        // This guard throws when the method is called, before any Completable exists, so callers
        // get the exception directly rather than through onError.
        if (flavorConfig.isQrScanEnabled) {
            throw IllegalStateException("Reservation cancel isn't supported in this flavor")
        }
        // withGeolocation is false, so cancelling never waits for a location even with bike locks
        // enabled. toSingleDefault turns the cancel call's completion into Idle as the result.
        return transition<ActivityState.ReservationActivity.ActiveReservation, ActivityState.Idle>(
                withGeolocation = false,
                intermediate = { ActivityState.ReservationActivity.CancellingReservation(it.reservation) },
                onStart = { Timber.tag("Activity").d("Cancelling %s", it) },
                action = { reservation ->
                    rentalApi.cancelReservation()
                        .toSingleDefault(ActivityState.Idle)
                        .doOnSubscribe { Timber.tag("Activity").d("Cancel started for %s", reservation) }
                        .doOnError { Timber.tag("Activity").logError(it, "Cancel failed") }
                        .doOnSuccess { Timber.tag("Activity").d("Cancelled %s", reservation) }
                }
        )
    }

    /**
     * Selects the hub as the current activity state.
     */
    fun selectHub(from: Fleet,
                  system: RentalSystem,
                  hub: MapPlace,
                  vehicles: Collection<VehicleExtended>) {
        // Called with fresh hub data; the current state decides whether a vehicle selection is
        // kept.
        val currentActivity = getCurrentActivity()
        when {
            // While a transition is pending, the hub selection is logged and ignored.
            currentActivity.isPending ->
                Timber.tag("Activity").w("Can't transition from ${getCurrentActivity()} to hub selected state")
            // Re-selecting the hub already shown, for example with a refreshed vehicle list,
            // updates the data without a new hub_selected event.
            currentActivity is ActivityState.HubActivity.HubWithVehicles &&
                    currentActivity.hub.id == hub.id -> {
                // A selected vehicle survives only if its id is still in the new list, and the
                // entry from the new list replaces the old object. Example: VehicleInHub with
                // vehicle a plus a new list of b and c gives Hub with no vehicle selected.
                val selectedVehicle = (currentActivity as? ActivityState.HubActivity.VehicleInHub)?.let { vehicleInHub ->
                    vehicles.firstOrNull { it.id == vehicleInHub.vehicle.id }
                }
                val newActivity = when (selectedVehicle) {
                    null -> ActivityState.HubActivity.Hub(from, system, hub, vehicles)
                    else -> ActivityState.HubActivity.VehicleInHub(
                            from,
                            system,
                            hub,
                            vehicles,
                            selectedVehicle)
                }
                activitySubject.onNext(newActivity)
            }
            else -> {
                // Any other state that is not pending, whatever its type, is replaced by a bare
                // Hub, and the selection is tracked.
                analytics.trackPairEvent("hub_selected", "hub_id" to hub.id.toString())
                activitySubject.onNext(ActivityState.HubActivity.Hub(from, system, hub, vehicles))
            }
        }
    }

    /**
     * Selects the vehicle as the current activity state.
     */
    fun selectVehicle(from: Fleet, system: RentalSystem, vehicle: VehicleExtended) {
        // Only the pending check guards this; any settled state is replaced by the standalone
        // Vehicle state.
        if (getCurrentActivity().isPending) {
            Timber.tag("Activity").w("Can't transition from ${getCurrentActivity()} to vehicle selected state")
        } else {
            analytics.trackPairEvent("vehicle_selected", "vehicle_id" to vehicle.id)
            activitySubject.onNext(ActivityState.HubActivity.Vehicle(from,  system,vehicle))
        }
    }

    /**
     * Selects a vehicle for (Hub) activity state
     */
    fun selectVehicleInHub(vehicle: VehicleExtended) {
        val currentActivity = getCurrentActivity()
        // Requires the current state to be ActivityState.HubActivity.Hub; otherwise the call is
        // logged and nothing is published.
        if (currentActivity !is ActivityState.HubActivity.Hub) {
            Timber.tag("Activity").w("Can't transition from $currentActivity to vehicle in hub selected state")
        } else {
            analytics.trackPairEvent("vehicle_in_hub_selected",
                    "hub_id" to currentActivity.hub.id.toString(),
                    "vehicle_id" to vehicle.id)
            // Copies fleet, system, hub and vehicle list from the current state, so only the
            // chosen vehicle is new.
            activitySubject.onNext(ActivityState.HubActivity.VehicleInHub(
                    currentActivity.from,
                    currentActivity.inSystem,
                    currentActivity.hub,
                    currentActivity.vehicles,
                    vehicle))
        }
    }

    /**
     * Goes back from a vehicle selected in a hub to the (Hub) activity state
     */
    fun backToHubSelected() {
        val currentActivity = getCurrentActivity()
        if (currentActivity !is ActivityState.HubActivity.VehicleInHub) {
            Timber.tag("Activity").w("Can't transition from $currentActivity to hub selected state")
        } else {
            // Rebuilds Hub from the same fields, dropping only the chosen vehicle; the hub's full
            // vehicle list is kept.
            activitySubject.onNext(ActivityState.HubActivity.Hub(
                    currentActivity.from,
                    currentActivity.inSystem,
                    currentActivity.hub,
                    currentActivity.vehicles))
        }
    }

    /**
     * Checks out a paused rental at the given target
     */
    fun checkoutVehicle(checkoutTarget: Single<Optional<CheckInLocation>>): Completable {
        // A first checkout attempt dismisses nothing.
        val dismissErrors = emptyList<DismissibleError>()
        // Same flow as checkout, but starting from a PausedRental. EndingRental as the
        // intermediate state makes runTransition count a failure as a checkout attempt.
        return transition<ActivityState.RentalActivity.PausedRental, ActivityState.RentalEnded>(
                intermediate = { ActivityState.RentalActivity.EndingRental(it.rental) },
                onStart = { Timber.tag("Activity").d("Checking out %s", it) },
                action = { activity -> ActivityTransitionFlow(checkoutTarget, this, dismissErrors).invoke(activity) }
        )
    }

    /**
     * Checks out the active rental at the given target
     */
    fun checkout(checkoutTarget: Single<Optional<CheckInLocation>>): Completable {
        val dismissErrors = emptyList<DismissibleError>()
        // Resolving the target, making the request and reporting are left to
        // ActivityTransitionFlow, which is built fresh for each call and given this controller. A
        // counted policy failure can end in RentalEndPolicyErrorDismissal through runTransition.
        return transition<ActivityState.RentalActivity.ActiveRental, ActivityState.RentalEnded>(
                intermediate = { ActivityState.RentalActivity.EndingRental(it.rental) },
                onStart = { Timber.tag("Activity").d("Checking out %s", it) },
                action = { activity -> ActivityTransitionFlow(checkoutTarget, this, dismissErrors).invoke(activity) }
        )
    }

    /**
     * Checkouts the given target after dismissing all of the given errors
     */
    fun checkoutDismissingErrors(checkoutTarget: Single<Optional<CheckInLocation>>,
                                 dismissErrors: List<DismissibleError>): Completable {
        // Runs only from RentalEndPolicyErrorDismissal and passes the dismissed errors on to
        // ActivityTransitionFlow.
        return transition<ActivityState.RentalActivity.RentalEndPolicyErrorDismissal, ActivityState.RentalEnded>(
                intermediate = { ActivityState.RentalActivity.EndingRental(it.rental) },
                onStart = { Timber.tag("Activity").d("Checking out %s", it) },
                action = { activity -> ActivityTransitionFlow(checkoutTarget, this, dismissErrors).invoke(activity) }
        )
    }

    /**
     * Reserves the currently selected vehicle
     */
    fun reserveSelectedVehicle(): Completable {
        // defer reads the current state at subscription. It also turns the IllegalStateException
        // that reserveVehicleCore throws for QR flavors into an onError, instead of a throw at
        // call time.
        return Completable.defer {
            val currentActivity = getCurrentActivity()
            if (currentActivity is ActivityState.HubActivity.VehicleActivity) {
                // System id and vehicle id come from the selected vehicle state, with no extra
                // request data.
                reserveVehicleCore(currentActivity.inSystem.systemId, currentActivity.vehicle.id)
            } else {
                // Without a selected vehicle, the Completable completes normally after logging.
                Timber.e("Can't transition from $currentActivity to vehicle reservation")
                Completable.complete()
            }
        }
    }

    /**
     * Starts a rental of the selected vehicle
     */
    fun startRental(startRentalUserInput: StartRentalUserInput): Completable
    {
         // Starts from a selected vehicle, standalone or in a hub; StartingDirectRental carries
         // fleet, system and vehicle while the request runs. The fleet id is the third checkIn
         // argument. The vehicle id is both the check-in identifier and the analytics identifier.
         return transition<ActivityState.HubActivity.VehicleActivity, ActivityState.RentalActivity.ActiveRental>(
                 intermediate = { ActivityState.StartingDirectRental(it.from, it.inSystem, it.vehicle) },
                 onStart = { Timber.tag("Activity").d("Starting rental from %s", it) },
                 action = { selected ->
                     val identifier = CheckInIdentifier.VehicleIdentifier(selected.vehicle.id)
                     startRentalCore(
                             rentalApi.checkIn(identifier, startRentalUserInput.ridersCount, selected.from.id)
                                 .map(ActivityState.RentalActivity::ActiveRental),
                             identifier)
                 }
         )
    }

    /**
     * Reserves the vehicle
     */
    fun reserveVehicle(systemId: String, vehicleId: String, data: Map<String, String>): Completable {
        // Unlike reserveSelectedVehicle, the QR flavor check here throws at call time, because
        // reserveVehicleCore is called directly rather than inside defer.
        return reserveVehicleCore(systemId, vehicleId, data)
    }

    /**
     * Loads the activity from the API and merges it with the local one.
     */
    private fun loadActivityState(): Single<ActivityState> =
            rentalApi.getCurrentActivity().map(ActivityState.Companion::fromActivity)
                    .zipWith(activityStream.firstOrError())
                    .map { (apiActivity, localActivity) ->
                        val hubState = localActivity mergeHubState apiActivity
                        // The server state is zipped with the first value of activityStream, which
                        // replay(1) gives at once as the local state. Each merge takes the
                        // previous result as the new state and the local state as receiver. In the
                        // first two merges a pending server state wins; otherwise a local hub or
                        // finished state survives. Example: local Hub and server Idle keep Hub
                        // through all four steps; local RentalEnded and server Idle give Idle
                        // after the hub step and RentalEnded here.
                        val finishedState = localActivity mergeFinishedState hubState
                        // Example: local RentalEndPolicyErrorDismissal and server ActiveRental
                        // keep the local dismissal state, so a refresh does not replace the errors
                        // the renter still has to answer.
                        val rentalState = localActivity mergeRentalState finishedState
                        // Last, a server active or paused rental takes data from the local rental
                        // through copyFrom, when the local state is a rental too.
                        localActivity mergeRentalActivity rentalState
                    }
                    .doOnSuccess { Timber.tag("Activity").d("Loaded activity state: %s", it) }
                    .doOnError { ex -> Timber.tag("Activity").logError(ex, "Loading activity state failed") }
                    .doOnSubscribe { Timber.tag("Activity").d("Loading activity state") }

    /**
     * Mutates the rental inside newActivity and returns that same object. For any other pair of
     * states, newActivity is returned untouched. recoverTransition also uses this on the fetched
     * activity.
     */
    private infix fun ActivityState.mergeRentalActivity(newActivity: ActivityState): ActivityState {
        if ((newActivity is ActivityState.RentalActivity.PausedRental || newActivity is ActivityState.RentalActivity.ActiveRental) &&
                this is ActivityState.RentalActivity) {
            (newActivity as ActivityState.RentalActivity).rental.copyFrom(rental)
        }
        return newActivity
    }

    /**
     * Keeps a local dismissal state when the server reports the rental still running. Against
     * ActiveRental either dismissal state is kept; against PausedRental only the checkout one is.
     * Example: local PausedPolicyErrorDismissal and server PausedRental give PausedRental.
     */
    private infix fun ActivityState.mergeRentalState(newActivity: ActivityState): ActivityState =
            when (newActivity) {
                is ActivityState.RentalActivity.ActiveRental -> when {
                    this is ActivityState.RentalActivity.RentalEndPolicyErrorDismissal ||
                            this is ActivityState.RentalActivity.PausedPolicyErrorDismissal ->
                        this
                    else -> newActivity
                }
                is ActivityState.RentalActivity.PausedRental -> when {
                    this is ActivityState.RentalActivity.RentalEndPolicyErrorDismissal -> this
                    else -> newActivity
                }
                else -> newActivity
            }

    /**
     * A local RentalEnded is kept against any server state that is not pending, a running rental
     * included, until returnToIdleFromFinished leaves it.
     */
    private infix fun ActivityState.mergeFinishedState(newActivity: ActivityState): ActivityState =
            when {
                newActivity.isPending -> newActivity
                this is ActivityState.RentalEnded -> this
                else -> newActivity
            }

    /**
     * A local hub-type selection is kept against any server state that is not pending, including a
     * reservation or rental.
     */
    private infix fun ActivityState.mergeHubState(newActivity: ActivityState): ActivityState =
            when {
                newActivity.isPending -> newActivity
                this is ActivityState.HubActivity -> this
                else -> newActivity
            }

    /**
     * Maps the check-in target type to a key string. Because when is used as an expression, it
     * covers every CheckInLocation subtype, and a new subtype must be added here for the code to
     * compile.
     */
    internal fun getIdentifierKey(target: CheckInLocation): String =
            when (target) {
                is CheckInLocation.ExternalId -> "external_id"
                is CheckInLocation.Zone -> "zone"
            }

    /**
     * The activity the server holds now, read when the returned Single is subscribed.
     */
    internal fun fetchCurrentActivity(): Single<ActivityState> =
            rentalApi.getCurrentActivity().map(ActivityState.Companion::fromActivity)

    /**
     * When pausing or ending a rental fails with policy errors the renter may dismiss, the rental
     * moves to the matching dismissal state instead of failing, once the attempts reach the count
     * the app variables set.
     */
    internal fun runTransition(transition: Single<ActivityState>, activity: ActivityState): Single<ActivityState> =
            transition.onErrorResumeNext { throwable: Throwable ->
                val policyErrors = when (throwable) {
                    is CheckoutError.PolicyError -> throwable.policyErrors
                    is HubError.PolicyError -> throwable.policyErrors
                    else -> null
                }
                // Server error names are matched against DismissibleError entry names, and names
                // with no entry are dropped. A policy failure made only of unknown names therefore
                // yields an empty list and stays an error. Errors that are not policy errors give
                // null.
                val errors = policyErrors?.mapNotNull { error -> DismissibleError.entries.firstOrNull { it.name == error.name } }
                // activity is the intermediate state when there is one. So only pause and checkout
                // flows, which publish PausingRental or EndingRental, are counted; resume,
                // reservation and rental start failures pass straight through.
                if (activity is ActivityState.RentalActivity.PausingRental || activity is ActivityState.RentalActivity.EndingRental) {
                    val rental = (activity as ActivityState.RentalActivity).rental
                    val actionType = if (activity is ActivityState.RentalActivity.EndingRental) ActionType.CHECKOUT else ActionType.PAUSE
                    // Every failed pause or checkout attempt is counted, including failures with
                    // no policy errors, so a network failure also brings the rental nearer the
                    // threshold.
                    rental.incrementActionCount(actionType)
                    // Both conditions are needed: dismissible errors in this failure, and an
                    // attempt count that hasReachedActionCount accepts for the accuracyLevel
                    // threshold. Otherwise the original error goes on to recoverTransition.
                    if (!errors.isNullOrEmpty() && rental.hasReachedActionCount(actionType, appVariables.accuracyLevel)) {
                        Single.just<ActivityState>(when (actionType) {
                            // A success here publishes the dismissal state as the transition's
                            // result and skips recoverTransition. The rental's pendingAction goes
                            // along with the checkout dismissal.
                            ActionType.CHECKOUT -> ActivityState.RentalActivity.RentalEndPolicyErrorDismissal(rental, errors, rental.pendingAction)
                            ActionType.PAUSE -> ActivityState.RentalActivity.PausedPolicyErrorDismissal(rental, errors)
                        })
                    } else {
                        Single.error<ActivityState>(throwable)
                    }
                } else {
                    Single.error<ActivityState>(throwable)
                }
            }

    /**
     * After a failed action the latest activity is fetched: one of the target type counts as
     * success unless the action started from that type, any other is published and the original error passed on. If it cannot be fetched,
     * the activity from before the action is put back.
     */
    private inline fun <reified To : ActivityState> recoverTransition(oldActivity: ActivityState, originalTransitionError: Throwable): Single<ActivityState> =
            fetchCurrentActivity()
                    .doOnError(RevertActivityOnError(oldActivity, this))
                    .onErrorResumeNext { _: Throwable -> Single.error<ActivityState>(originalTransitionError) }
                    // The fetched rental keeps the attempt counts of the one that failed.
                    .map { oldActivity mergeRentalActivity it }
                    .flatMap { newActivity ->
                        // An action that started from the target type already (a rental start while riding) finds
                        // that same activity again: the refusal stands and is passed on.
                        if (newActivity is To && oldActivity !is To) {
                            // Example: startRental from VehicleInHub fails, yet the server already
                            // shows an ActiveRental. To is ActiveRental and the old state is not,
                            // so the call counts as done and transition publishes the fetched
                            // state.
                            Single.just<ActivityState>(newActivity)
                        } else {
                            Timber.tag("Activity").d("Suppressing transition error")
                            // Publishing here replaces the intermediate state with the server's
                            // view before the error reaches the caller, so the state does not stay
                            // on a pending value.
                            activitySubject.onNext(newActivity)
                            Single.error<ActivityState>(originalTransitionError)
                        }
                    }

    /**
     * Transitions from the current activity of type [From] to the activity produced by [action],
     * publishing the resulting activity.
     */
    private inline fun <reified From : ActivityState, reified To : ActivityState> transition(
            withGeolocation: Boolean = true,
            crossinline intermediate: (From) -> ActivityState? = { null },
            crossinline onStart: (From) -> Unit,
            crossinline action: (From) -> Single<out To>): Completable {
        // The state is read at subscription, not when the Completable is built, so a stored
        // Completable checks the state current when it runs.
        val currentActivity = Single.fromCallable { getCurrentActivity() }
        return (if (withGeolocation) currentActivity.applyGeolocation() else currentActivity)
                .flatMapMaybe { activity ->
                    if (userSessionStateRepository.isValid()) {
                        val source = activity as? From
                        if (source != null) {
                            Maybe.fromCallable { source }
                        } else {
                            // A wrong source state is not an error either: it is logged and the
                            // Completable completes empty.
                            Timber.tag("Activity").w(
                                    "Transition from $activity to ${To::class.java} state is not supported")
                            Maybe.empty<From>()
                        }
                    } else {
                        onboardingCoordinator.launchSlideDeck()
                        Maybe.empty<From>()
                    }
                }
                .flatMapObservable { source ->
                    onStart(source)
                    // intermediate and action are called here, once per subscription. The
                    // intermediate state, if any, is placed before the result by startWith below,
                    // so it is published first.
                    val pending = intermediate(source)
                    // cast widens the action's result to ActivityState for runTransition, which
                    // receives the intermediate state when there is one; that is how pause and
                    // checkout failures get counted. A dismissal state from runTransition is a
                    // success, so only errors left after it reach the HubNotFound refresh and
                    // recoverTransition.
                    val result = runTransition(action(source).cast(ActivityState::class.java), pending ?: source)
                            .doOnError { if (it is HubError.HubNotFound) configurationRepository.requestRefresh() }
                            .onErrorResumeNext { error: Throwable -> recoverTransition<To>(source, error) }
                            .toObservable()
                    // Each emission, intermediate then final, is pushed to activitySubject. Any
                    // error still left is mapped by the Presenter matcher and becomes the
                    // Completable's error.
                    if (pending != null) result.startWith(pending) else result
                }
                .doOnNext { activitySubject.onNext(it) }
                .ignoreElements()
                .onErrorResumeNext { error: Throwable ->
                    Completable.error(uiConvertibleErrorMatcher.match(error))
                }
    }

    /**
     * Starts a rental for the given identifier
     */
    fun startRentalWithIdentifier(
            vehicleIdentifier: CheckInIdentifier,
            startRentalUserInput: StartRentalUserInput,
            rentalId: String?,
            isLocked: Boolean): Completable {
        // From is ActivityState itself, so this runs from any current state once the session is
        // valid; InstantRentalStarting is published meanwhile. A reservation is passed on for
        // analytics only when isLocked and the current state is an ActiveReservation.
        return transition<ActivityState, ActivityState.RentalActivity.ActiveRental>(
                intermediate = { ActivityState.InstantRentalStarting(vehicleIdentifier) },
                onStart = { Timber.tag("Activity").d("Starting rental with %s", vehicleIdentifier) },
                action = { activity ->
                    // A scanned QR code has to match the QR code of the current reservation
                    val reservedQrCode = (activity as? ActivityState.ReservationActivity)?.reservation?.vehicle?.qrCodeId
                    if (isLocked && vehicleIdentifier is CheckInIdentifier.QrCodeIdentifier &&
                            activity is ActivityState.ReservationActivity && reservedQrCode != vehicleIdentifier.qrCodeId) {
                        // The mismatch fails before any check-in request is made. With
                        // InstantRentalStarting as the intermediate state it is not counted, and
                        // recoverTransition then fetches the server state.
                        return@transition Single.error(CheckInNotMatchingReservationError(vehicleIdentifier.qrCodeId, reservedQrCode))
                    }
                    startRentalCore(
                            rentalApi.checkIn(vehicleIdentifier, startRentalUserInput.ridersCount, rentalId)
                                .map(ActivityState.RentalActivity::ActiveRental),
                            vehicleIdentifier,
                            (activity as? ActivityState.ReservationActivity.ActiveReservation)?.takeIf { isLocked })
                }
        )
    }

    /**
     * Adds analytics and error handling to a rental start request
     */
    private fun startRentalCore(rental: Single<ActivityState.RentalActivity.ActiveRental>,
                                checkInIdentifier: CheckInIdentifier,
                                reservation: ActivityState.ReservationActivity.ActiveReservation? = null): Single<ActivityState.RentalActivity.ActiveRental> {
        // Built once per request from the identifier's pair through toPair, plus reservation_id
        // when a reservation is given. The same properties go to both the failure and the success
        // event.
        val additionalProperties = listOfNotNull(
                checkInIdentifier.toPair(),
                reservation?.let { "reservation_id" to it.reservation.reservationId })
                .toTypedArray()
        return rental.doOnSubscribe {
            Timber.tag("Activity").d("startRental started")
        }.doOnError {
            Timber.tag("Activity").logError(it, "startRental error")
            // A failed start is tracked without a rental id, since none was returned.
            analytics.trackPairEvent("rental_start_failed", *additionalProperties)
            appReviewController.resetCheckoutCount()
        }.doOnSuccess { (rentalStatus) ->
            analytics.trackPairEvent("rental_started", "rental_id" to rentalStatus.rentalId, *additionalProperties)
        }
    }

    /**
     * Shared by reserveSelectedVehicle and reserveVehicle; data defaults to an empty map for the
     * selected-vehicle path.
     */
    private fun reserveVehicleCore(systemId: String, vehicleId: String,
                                   data: Map<String, String> = emptyMap()): Completable {
        // Thrown synchronously, so the caller's context decides whether it surfaces as a throw or,
        // inside defer, as an onError.
        if (flavorConfig.isQrScanEnabled) {
            throw IllegalStateException("Reservation isn't supported in this flavor")
        }
        // Any settled state may start a reservation; StartingReservation carries only the two ids
        // while the request runs.
        return transition<ActivityState, ActivityState.ReservationActivity.ActiveReservation>(
                intermediate = { ActivityState.StartingReservation(systemId, vehicleId) },
                onStart = { Timber.tag("Activity").d("Reserving vehicle %s in system %s", vehicleId, systemId) },
                action = {
                    rentalApi.reserve(vehicleId, data)
                        .map(ActivityState.ReservationActivity::ActiveReservation)
                        .doOnSubscribe { Timber.tag("Activity").d("Reserve start") }
                        .doOnError { Timber.tag("Activity").logError(it, "Reserve failed") }
                        .doOnSuccess { Timber.tag("Activity").d("Reserve end") }
                        .doOnSuccess(ReservationStartedLogger(this))
                        .doOnSubscribe { analytics.trackPairEvent("reservation_starting", "vehicle_id" to vehicleId) }
                        .doOnError {
                            // A failed reservation resets the review prompt's checkout count and
                            // tracks reservation_failed. reservation_starting was already tracked
                            // on subscription, before the request.
                            appReviewController.resetCheckoutCount()
                            analytics.trackPairEvent("reservation_failed", "vehicle_id" to vehicleId)
                        }
                }
        )
    }

    /**
     * Starts a rental of the reserved vehicle
     */
    fun startReservedRental(startRentalUserInput: StartRentalUserInput): Completable {
        // This guard throws at call time, as in cancelReservation.
        if (flavorConfig.isQrScanEnabled) {
            throw IllegalStateException("Reservation cancel isn't supported in this flavor")
        }
        // Starts only from an ActiveReservation, and checkIn gets just the riders count. The
        // reserved vehicle's id is the analytics identifier, and the reservation is passed so
        // reservation_id is tracked.
        return transition<ActivityState.ReservationActivity.ActiveReservation, ActivityState.RentalActivity.ActiveRental>(
                intermediate = { ActivityState.ReservationActivity.StartingRental(it.reservation) },
                onStart = { Timber.tag("Activity").d("Starting rental from %s", it) },
                action = { reservation ->
                    startRentalCore(
                            rentalApi.checkIn(riders = startRentalUserInput.ridersCount)
                                .map(ActivityState.RentalActivity::ActiveRental),
                            CheckInIdentifier.VehicleIdentifier(reservation.reservation.vehicle.id),
                            reservation)
                }
        )
    }

    /**
     * Accepts any RentalActivity as the source, including the paused and error states, and ends it
     * at the place with this external id. The target always wraps the external id in
     * Optional.Some, so it is present whatever the location Single yields.
     */
    fun checkoutLocation(externalId: String, locationSingle: Single<Optional<Location>>): Completable {
        val checkoutTarget: Single<Optional<CheckInLocation>> = locationSingle.map { location ->
            Optional.Some(CheckInLocation.ExternalId(externalId, location.getOrNull()))
        }
        val dismissErrors = emptyList<DismissibleError>()
        return transition<ActivityState.RentalActivity, ActivityState.RentalEnded>(
                intermediate = { ActivityState.RentalActivity.EndingRental(it.rental) },
                onStart = { Timber.tag("Activity").d("Checking out %s", it) },
                action = { activity -> ActivityTransitionFlow(checkoutTarget, this, dismissErrors).invoke(activity) }
        )
    }

    /**
     * Synchronized, so concurrent triggers such as reconnection, login changes and direct callers
     * check the state and swap the refresh subscription one at a time.
     */
    @Synchronized
    fun refreshActivityState() {
        if (userSessionStateRepository.isValid()) {
            // A pending transition is not overwritten by a refresh.
            if (!getCurrentActivity().isPending) {
                // Assigning the delegated disposable disposes the previous refresh, so only the
                // latest load can publish. A failed load is logged and leaves the state as it is.
                activityRefreshDisposable = loadActivityState().subscribeBy(
                        onError = { Timber.tag("Activity").logError(it, "Refreshing activity state failed") },
                        onSuccess = activitySubject::onNext)
            }
        } else if (getCurrentActivity().isPending) {
            // With no valid session, a pending state is dropped to Idle, since no refresh runs in
            // that case; settled states are kept.
            activitySubject.onNext(ActivityState.Idle)
        }
    }

    companion object
}
