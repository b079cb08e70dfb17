package app.activity

import android.location.Location
import com.quavedor.data.configuration.model.CustomerServiceDialer
import com.quavedor.data.configuration.model.DismissibleError
import com.quavedor.data.rental.model.CheckInIdentifier
import com.quavedor.data.rental.model.CheckoutTarget
import com.quavedor.data.rental.model.CurrentActivity
import com.quavedor.feature.activitycontroller.StartRentalUserInput
import app.extensions.ConnectivityFlow
import app.extensions.Optional
import app.configuration.CheckoutAccuracyStore
import app.configuration.ConfigurationRepository
import configuration.VehicleModelsController
import app.provider.Presenter
import app.service.di.FlavorConfig
import geolocation.LocationRepository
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
import logging.logWarning
import app.map2.MapPlace
import account.profile.ProfileRepository
import app.rental.CurrentActivityRepository
import app.rental.RentalRepository
import appreview.ReviewPromptController
import selection.SelectionOrigin
import auth2.UserSessionState
import timber.log.Timber
import app.analytics.AnalyticsSink
import org.threeten.bp.Duration
import app.vehicle.VehicleExtended
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

/**
 * Manages the current activity and the transitions between activities.
 */
class ActivityController(
    private val flavorConfig: FlavorConfig,
    private val appVariables: CheckoutAccuracyStore,
    private val rentalApi: RentalRepository,
    private val uiConvertibleErrorMatcher: Presenter,
    private val userSessionStateRepository: UserSessionState,
    private val onboardingCoordinator: SlideDeckLauncher,
    private val userProfileRepository: ProfileRepository,
    private val analytics: AnalyticsSink,
    private val currentActivityRepository: CurrentActivityRepository,
    private val vehicleModelsController: VehicleModelsController,
    private val geolocationRepository: LocationRepository,
    private val transitionErrorRecorder: ActivityTransitionLogger,
    private val networkStateRepository: ConnectivityFlow,
    private val appReviewController: ReviewPromptController,
    private val configurationRepository: ConfigurationRepository
) {
    /**
     * Seeded from the persisted activity, so getCurrentActivity has a value before any API refresh
     * finishes.
     */
    private val activitySubject: BehaviorSubject<Activity> =
        BehaviorSubject.createDefault(Activity.from(currentActivityRepository.getCurrentActivity()))

    /**
     * Observable sequence of the currently valid Activities.
     * That sequence is firstly generated from the local storage, and refreshed from the API.
     */
    private val activityStream: Observable<Activity> = activitySubject
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    // Replacing the disposable disposes the previous one
    private var activityRefreshDisposable: Disposable by Delegates.observable(Disposables.empty()) { _, oldValue, _ ->
        oldValue.dispose()
    }

    init {
        // Every distinct activity is persisted. switchMapSingle drops a save still in flight when
        // a newer activity arrives, so only the latest one is written.
        activityStream
            .switchMapSingle { currentActivityRepository.save(it.toCurrentActivity()) }
            .doOnNext { Timber.tag("Activity").d("Current activity saved: %s", it) }
            .switchMapCompletable {
                // switchMapCompletable cancels a pending return-to-idle timer as soon as another
                // activity is saved. The timer only fires if the ended state is still current when
                // it elapses.
                if (it is CurrentActivity.Ended) {
                    scheduleTransitionAfterDelay(it.summary.displayDuration)
                } else {
                    // For any state other than Ended, never() keeps waiting until the next saved
                    // activity replaces it.
                    Completable.never()
                }
            }
            .subscribe()
        // Each time connectivity turns true, the state is refreshed. False values are filtered
        // out.
        networkStateRepository.connectivityState().filter { it }.subscribe { refreshActivityState() }
        userSessionStateRepository.loggedInState()
            .skip(1) // The initial activity state won't be refreshed
            .subscribe { refreshActivityState() }
        transitionErrorRecorder.observeStates(activityStream)
    }

    /**
     * When the flavor enables bike locks, the transition waits for the first location fix. That
     * fix is only used as a gate, and the value is discarded. A location stream that errors or
     * completes empty fails the transition.
     */
    private fun <T> Single<T>.applyGeolocation(): Single<T> =
            if (flavorConfig.isBikeLockEnabled()) {
                zipWith(geolocationRepository.getLocation().firstOrError()) { value, _ -> value }
            } else {
                this
            }

    /**
     * Returns to the idle state once the given delay is over.
     */
    private fun scheduleTransitionAfterDelay(delay: Duration): Completable {
        // A zero or negative display duration returns to idle at once, with no timer.
        return if (delay.getSeconds() <= 0L) {
            Single.just(Activity.Idle)
                .doOnSuccess(activitySubject::onNext)
                .ignoreElement()
        } else {
            Single.timer(delay.getSeconds(), TimeUnit.SECONDS)
                .map { Activity.Idle }
                .doOnSuccess(activitySubject::onNext)
                .doOnSuccess { Timber.tag("Activity").d("Returned to idle state after delay") }
                .ignoreElement()
        }
    }

    /**
     * Returns the last known activity state.
     */
    fun getCurrentActivity(): Activity = activitySubject.value
            ?: throw IllegalStateException("Current activity should never be null")

    fun returnToIdle() {
        val currentActivity = getCurrentActivity()
        // Pending states and the ended-rental state are refused here. An ended rental leaves only
        // through returnToIdleFromFinished or the delayed transition.
        if (!currentActivity.isPending() && currentActivity !is Activity.RentalEnded) {
            activitySubject.onNext(Activity.Idle)
        } else {
            Timber.tag("Activity").logWarning("Can't transition from $currentActivity to idle state")
        }
    }

    fun returnToIdleFromFinished() {
        val currentActivity = getCurrentActivity()
        if (currentActivity is Activity.RentalEnded) {
            activitySubject.onNext(Activity.Idle)
        } else {
            Timber.tag("Activity").logWarning("Invalid transition from $currentActivity to Activity.Idle state")
        }
    }

    /**
     * Moves a rental with a pause or checkout error back to its active or paused state
     */
    fun dismissRentalErrors(): Completable {
        // fromAction defers the state check to subscription. If the Completable is never
        // subscribed, nothing changes.
        return Completable.fromAction {
            val currentActivity = getCurrentActivity()
            if (currentActivity is Activity.Rental.CheckoutFailed || currentActivity is Activity.Rental.PauseFailed) {
                // Activity.from rebuilds the activity from the cleared rental. That lets it come
                // back as Active or Paused rather than as the failed state.
                val rentalActivity = currentActivity as Activity.Rental
                rentalActivity.rental.clearErrors()
                activitySubject.onNext(Activity.from(CurrentActivity.Rental(rentalActivity.rental)))
            } else {
                Timber.tag("Activity").logWarning(
                        "Invalid transition from ${getCurrentActivity()} to Activity.Rental.Active/Paused state")
            }
        }
    }

    /**
     * Resumes a paused rental
     */
    fun resumeRental(): Completable {
        return transition<Activity.Rental.Paused, Activity.Rental.Active>(
                onStart = { Timber.tag("Activity").d("Resuming %s", it) },
                action = { paused ->
                    rentalApi.resume()
                        .map(Activity.Rental::Active)
                        .doOnSubscribe { Timber.tag("Activity").d("Resume started for %s", paused) }
                        .doOnError { Timber.tag("Activity").logError(it, "Resume failed") }
                        .doOnSuccess { Timber.tag("Activity").d("Resumed: %s", it) }
                }
        )
    }

    /**
     * Pauses the active rental
     */
    fun pauseRental(): Completable {
        // A plain pause sends no dismissed errors. Only pauseWithDismissedErrors, starting from
        // PauseFailed, forwards them.
        val dismissErrors = emptyList<DismissibleError>()
        if (flavorConfig.isPauseDisabled()) {
            Timber.tag("Activity").logWarning("Pause was invoked even though it's disabled in flavor config")
            // When pause is disabled, the call completes without changing the state, so callers
            // see success.
            return Completable.complete()
        } else {
            return transition<Activity.Rental.Active, Activity.Rental.Paused>(
                    onStart = { Timber.tag("Activity").d("Pausing %s", it) },
                    action = { activity ->
                        rentalApi.pause(dismissErrors)
                            .map { Activity.Rental.Paused(it) }
                            .doOnSubscribe { Timber.tag("Activity").d("Pause started for %s", activity) }
                            .doOnError { Timber.tag("Activity").d("Pause failed for %s", activity) }
                            .doOnSuccess { Timber.tag("Activity").d("Paused: %s", it) }
                            .doOnError { Timber.tag("Activity").logError(it, "Pause failed") }
                    }
            )
        }
    }

    /**
     * Pauses the rental, forwarding all of the given dismissed errors to the pause request
     */
    fun pauseWithDismissedErrors(dismissErrors: List<DismissibleError>): Completable {
        if (flavorConfig.isPauseDisabled()) {
            Timber.tag("Activity").logWarning("Pause was invoked even though it's disabled in flavor config")
            return Completable.complete()
        } else {
            return transition<Activity.Rental.PauseFailed, Activity.Rental.Paused>(
                    onStart = { Timber.tag("Activity").d("Pausing %s", it) },
                    action = { activity ->
                        rentalApi.pause(dismissErrors)
                            .map { Activity.Rental.Paused(it) }
                            .doOnSubscribe { Timber.tag("Activity").d("Pause started for %s", activity) }
                            .doOnError { Timber.tag("Activity").d("Pause failed for %s", activity) }
                            .doOnSuccess { Timber.tag("Activity").d("Paused: %s", it) }
                            .doOnError { Timber.tag("Activity").logError(it, "Pause failed") }
                    }
            )
        }
    }

    /**
     * Cancels the current reservation
     */
    fun cancelReservation(): Completable {
        if (flavorConfig.isReservationsDisabled()) {
            // This throws when the call is made, before any Completable exists, so it is not
            // delivered through onError.
            throw IllegalStateException("Reservation cancel isn't supported in this flavor")
        }
        // Cancelling skips the geolocation wait.
        return transition<Activity.ReservationActivity.ActiveReservation, Activity.Idle>(
                withGeolocation = false,
                onStart = { Timber.tag("Activity").d("Cancelling %s", it) },
                action = { reservation ->
                    rentalApi.cancelReservation()
                        .toSingleDefault(Activity.Idle)
                        .doOnSubscribe { Timber.tag("Activity").d("Cancel started for %s", reservation) }
                        .doOnError { Timber.tag("Activity").logError(it, "Cancel failed") }
                        .doOnSuccess { Timber.tag("Activity").d("Cancelled %s", reservation) }
                }
        )
    }

    /**
     * Returns RxJava observable to observe the updates of current activity.
     */
    fun getActivityStream(): Observable<Activity> {
        return activityStream
    }

    /**
     * Selects the hub as the current activity state.
     */
    fun selectHub(from: SelectionOrigin,
                  system: CustomerServiceDialer,
                  hub: MapPlace,
                  vehicles: Collection<VehicleExtended>) {
        val currentActivity = getCurrentActivity()
        when {
            currentActivity.isPending() ->
                Timber.tag("Activity").logWarning("Can't transition from ${getCurrentActivity()} to hub selected state")
            // Selecting the hub that is already shown refreshes its vehicle list and is not
            // tracked in analytics. The vehicle selected in the hub is kept only if it is still in
            // the new list. Otherwise the state falls back to a plain hub.
            currentActivity is Activity.HubActivity.HubWithVehicles &&
                    currentActivity.hub.id == hub.id -> {
                val selectedVehicle = (currentActivity as? Activity.HubActivity.VehicleInHub)?.let { vehicleInHub ->
                    vehicles.firstOrNull { it.id == vehicleInHub.vehicle.id }
                }
                val newActivity = when (selectedVehicle) {
                    null -> Activity.HubActivity.Hub(from, system, hub, vehicles)
                    else -> Activity.HubActivity.VehicleInHub(
                            from,
                            system,
                            hub,
                            vehicles,
                            selectedVehicle)
                }
                activitySubject.onNext(newActivity)
            }
            else -> {
                analytics.trackNamedEvent("hub_selected", "hub_id" to hub.id.toString())
                activitySubject.onNext(Activity.HubActivity.Hub(from, system, hub, vehicles))
            }
        }
    }

    /**
     * Selects the vehicle as the current activity state.
     */
    fun selectVehicle(from: SelectionOrigin, system: CustomerServiceDialer, vehicle: VehicleExtended) {
        if (getCurrentActivity().isPending()) {
            Timber.tag("Activity").logWarning("Can't transition from ${getCurrentActivity()} to vehicle selected state")
        } else {
            analytics.trackNamedEvent("vehicle_selected", "vehicle_id" to vehicle.id)
            activitySubject.onNext(Activity.HubActivity.Vehicle(from,  system,vehicle))
        }
    }

    /**
     * Selects a vehicle for (Hub) activity state
     */
    fun selectVehicleInHub(vehicle: VehicleExtended) {
        val currentActivity = getCurrentActivity()
        if (currentActivity !is Activity.HubActivity.Hub) {
            Timber.tag("Activity").logWarning("Can't transition from $currentActivity to vehicle in hub selected state")
        } else {
            analytics.trackNamedEvent("vehicle_in_hub_selected",
                    "hub_id" to currentActivity.hub.id.toString(),
                    "vehicle_id" to vehicle.id)
            activitySubject.onNext(Activity.HubActivity.VehicleInHub(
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
        if (currentActivity !is Activity.HubActivity.VehicleInHub) {
            Timber.tag("Activity").logWarning("Can't transition from $currentActivity to hub selected state")
        } else {
            activitySubject.onNext(Activity.HubActivity.Hub(
                    currentActivity.from,
                    currentActivity.inSystem,
                    currentActivity.hub,
                    currentActivity.vehicles))
        }
    }

    /**
     * Checks out a paused rental at the given target
     */
    fun checkoutVehicle(checkoutTarget: Single<Optional<CheckoutTarget>>): Completable {
        val dismissErrors = emptyList<DismissibleError>()
        return transition<Activity.Rental.Paused, Activity.RentalEnded>(
                onStart = { Timber.tag("Activity").d("Checking out %s", it) },
                action = { activity ->
                    checkoutTarget.flatMap { target -> rentalApi.checkout(activity.rental, target, dismissErrors) }
                        .map { Activity.RentalEnded(it) }
                }
        )
    }

    /**
     * Checks out the active rental at the given target
     */
    fun checkout(checkoutTarget: Single<Optional<CheckoutTarget>>): Completable {
        val dismissErrors = emptyList<DismissibleError>()
        return transition<Activity.Rental.Active, Activity.RentalEnded>(
                onStart = { Timber.tag("Activity").d("Checking out %s", it) },
                action = { activity ->
                    checkoutTarget.flatMap { target -> rentalApi.checkout(activity.rental, target, dismissErrors) }
                        .map { Activity.RentalEnded(it) }
                }
        )
    }

    /**
     * Checkouts the given target after dismissing all of the given errors
     */
    fun checkoutDismissingErrors(checkoutTarget: Single<Optional<CheckoutTarget>>,
                                 dismissErrors: List<DismissibleError>): Completable {
        return transition<Activity.Rental.CheckoutFailed, Activity.RentalEnded>(
                onStart = { Timber.tag("Activity").d("Checking out %s", it) },
                action = { activity ->
                    checkoutTarget.flatMap { target -> rentalApi.checkout(activity.rental, target, dismissErrors) }
                        .map { Activity.RentalEnded(it) }
                }
        )
    }

    /**
     * Reserves the currently selected vehicle
     */
    fun reserveSelectedVehicle(): Completable {
        return Completable.defer {
            val currentActivity = getCurrentActivity()
            if (currentActivity is Activity.HubActivity.VehicleSelected) {
                reserveVehicleCore(currentActivity.inSystem.id, currentActivity.vehicle.id)
            } else {
                // An invalid state completes silently instead of failing.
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
         return transition<Activity.HubActivity.VehicleSelected, Activity.Rental.Active>(
                 onStart = { Timber.tag("Activity").d("Starting rental from %s", it) },
                 action = { selected ->
                     val identifier = CheckInIdentifier.VehicleIdentifier(selected.vehicle.id)
                     startRentalCore(
                             rentalApi.startRental(identifier, startRentalUserInput.request)
                                 .map(Activity.Rental::Active),
                             identifier)
                 }
         )
    }

    /**
     * Reserves the vehicle
     */
    fun reserveVehicle(systemId: String, vehicleId: String, data: Map<String, String>): Completable {
        return reserveVehicleCore(systemId, vehicleId, data)
    }

    /**
     * Loads the activity from the API and merges it with the local one.
     */
    private fun loadActivityState(): Single<Activity> =
            rentalApi.fetchCurrentActivity().map(Activity.Companion::from)
                    .zipWith(activityStream.firstOrError())
                    .map { (apiActivity, localActivity) ->
                        val hubState = localActivity mergeHubState apiActivity
                        // Merge order matters. A pending API state wins every step. Otherwise
                        // local hub selections and local ended rentals survive, local checkout or
                        // pause failures override a fresh Active or Paused state, and finally the
                        // local rental's details are copied into the API rental.
                        val finishedState = localActivity mergeFinishedState hubState
                        val rentalState = localActivity mergeRentalState finishedState
                        localActivity mergeRentalActivity rentalState
                    }
                    .doOnSuccess { Timber.tag("Activity").d("Loaded activity state: %s", it) }
                    .doOnError { ex -> Timber.tag("Activity").logError(ex, "Loading activity state failed") }
                    .doOnSubscribe { Timber.tag("Activity").d("Loading activity state") }

    private infix fun Activity.mergeRentalActivity(newActivity: Activity): Activity {
        // Rental details are copied only into an Active or Paused API rental, and only from a
        // local activity that is also a rental.
        if ((newActivity is Activity.Rental.Paused || newActivity is Activity.Rental.Active) &&
                this is Activity.Rental) {
            (newActivity as Activity.Rental).rental.copyFrom(rental)
        }
        return newActivity
    }

    private infix fun Activity.mergeRentalState(newActivity: Activity): Activity =
            when (newActivity) {
                is Activity.Rental.Active -> when {
                    // A local CheckoutFailed or PauseFailed survives an Active API state. Against
                    // a Paused API state, only CheckoutFailed survives.
                    this is Activity.Rental.CheckoutFailed ||
                            this is Activity.Rental.PauseFailed ->
                        this
                    else -> newActivity
                }
                is Activity.Rental.Paused -> when {
                    this is Activity.Rental.CheckoutFailed -> this
                    else -> newActivity
                }
                else -> newActivity
            }

    private infix fun Activity.mergeFinishedState(newActivity: Activity): Activity =
            when {
                newActivity.isPending() -> newActivity
                this is Activity.RentalEnded -> this
                else -> newActivity
            }

    private infix fun Activity.mergeHubState(newActivity: Activity): Activity =
            when {
                newActivity.isPending() -> newActivity
                this is Activity.HubActivity -> this
                else -> newActivity
            }

    private fun checkoutTargetType(target: CheckoutTarget): String =
            when (target) {
                is CheckoutTarget.ExternalId -> "external_id"
                is CheckoutTarget.Zone -> "zone"
            }

    private fun Single<Activity>.withErrorFallback(fallbackState: Activity): Single<Activity> {
        return onErrorResumeNext { error: Throwable ->
            activitySubject.onNext(fallbackState)
            Single.error<Activity>(error)
        }
    }

    /**
     * Transitions from the current activity of type [From] to the activity produced by [action],
     * publishing the resulting activity.
     */
    private inline fun <reified From : Activity, reified To : Activity> transition(
            withGeolocation: Boolean = true,
            crossinline onStart: (From) -> Unit,
            crossinline action: (From) -> Single<out To>): Completable {
        // The current activity is read when the Completable is subscribed, not when transition is
        // called, so it is checked against whatever state holds at that moment.
        val currentActivity = Single.fromCallable { getCurrentActivity() }
        return (if (withGeolocation) currentActivity.applyGeolocation() else currentActivity)
                .flatMapMaybe { activity ->
                    if (userSessionStateRepository.isValid) {
                        // A current activity that is not of type From is logged and skipped the
                        // same way. The Completable completes normally instead of failing.
                        val source = activity as? From
                        if (source != null) {
                            Maybe.fromCallable { source }
                        } else {
                            Timber.tag("Activity").logWarning(
                                    "Transition from $activity to ${To::class.java} state is not supported")
                            Maybe.empty<From>()
                        }
                    } else {
                        onboardingCoordinator.launch()
                        Maybe.empty<From>()
                    }
                }
                .flatMapObservable { source ->
                    onStart(source)
                    // A failed action republishes the source activity before the error propagates,
                    // so the published state returns to where the transition started. A transition
                    // that emitted a new state is never rolled back.
                    action(source).cast(Activity::class.java).withErrorFallback(source).toObservable()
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
        // The source type is Activity, so this transition accepts any current state. A reservation
        // is attached to the analytics only when isLocked is true.
        return transition<Activity, Activity.Rental.Active>(
                onStart = { Timber.tag("Activity").d("Starting rental with %s", vehicleIdentifier) },
                action = { activity ->
                    startRentalCore(
                            rentalApi.startRental(vehicleIdentifier, startRentalUserInput.request, rentalId)
                                .map(Activity.Rental::Active),
                            vehicleIdentifier,
                            (activity as? Activity.ReservationActivity.ActiveReservation)?.takeIf { isLocked })
                }
        )
    }

    /**
     * Adds analytics and error handling to a rental start request
     */
    private fun startRentalCore(rental: Single<Activity.Rental.Active>,
                                checkInIdentifier: CheckInIdentifier,
                                reservation: Activity.ReservationActivity.ActiveReservation? = null): Single<Activity.Rental.Active> {
        // Null pairs are dropped. For example, with no reservation, only the check-in identifier
        // pair is sent.
        val additionalProperties = listOfNotNull(
                checkInIdentifier.toPair(),
                reservation?.let { "reservation_id" to it.reservation.id })
                .toTypedArray()
        return rental.doOnSubscribe {
            Timber.tag("Activity").d("startRental started")
        }.doOnError {
            Timber.tag("Activity").logError(it, "startRental error")
            analytics.trackNamedEvent("rental_start_failed", *additionalProperties)
            // Any start failure resets the review prompt state.
            appReviewController.reset()
        }.doOnSuccess { (rentalStatus) ->
            analytics.trackNamedEvent("rental_started", "rental_id" to rentalStatus.id, *additionalProperties)
        }
    }

    private fun reserveVehicleCore(systemId: String, vehicleId: String,
                                   data: Map<String, String> = emptyMap()): Completable {
        // This throws eagerly, in the same way as cancelReservation.
        if (flavorConfig.isReservationsDisabled()) {
            throw IllegalStateException("Reservation isn't supported in this flavor")
        }
        return transition<Activity, Activity.ReservationActivity.ActiveReservation>(
                onStart = { Timber.tag("Activity").d("Reserving vehicle %s in system %s", vehicleId, systemId) },
                action = {
                    rentalApi.reserve(vehicleId, data)
                        .map(Activity.ReservationActivity::ActiveReservation)
                        .doOnSubscribe { Timber.tag("Activity").d("Reserve start") }
                        .doOnError { Timber.tag("Activity").logError(it, "Reserve failed") }
                        .doOnSuccess { Timber.tag("Activity").d("Reserve end") }
                }
        )
    }

    /**
     * Starts a rental of the reserved vehicle
     */
    fun startReservedRental(startRentalUserInput: StartRentalUserInput): Completable {
        if (flavorConfig.isReservationsDisabled()) {
            throw IllegalStateException("Reservation cancel isn't supported in this flavor")
        }
        return transition<Activity.ReservationActivity.ActiveReservation, Activity.Rental.Active>(
                onStart = { Timber.tag("Activity").d("Starting rental from %s", it) },
                action = { reservation ->
                    startRentalCore(
                            rentalApi.startRental(input = startRentalUserInput.request)
                                .map(Activity.Rental::Active),
                            CheckInIdentifier.VehicleIdentifier(reservation.reservation.vehicle.id),
                            reservation)
                }
        )
    }

    fun checkoutLocation(externalId: String, locationSingle: Single<Optional<Location>>): Completable {
        val checkoutTarget: Single<Optional<CheckoutTarget>> = locationSingle.map { location ->
            location.map { CheckoutTarget.ExternalId(externalId, it) }
        }
        val dismissErrors = emptyList<DismissibleError>()
        // Any Rental subtype may be checked out here, including the failed and paused ones.
        return transition<Activity.Rental, Activity.RentalEnded>(
                onStart = { Timber.tag("Activity").d("Checking out %s", it) },
                action = { activity ->
                    checkoutTarget.flatMap { target -> rentalApi.checkout(activity.rental, target, dismissErrors) }
                        .map { Activity.RentalEnded(it) }
                }
        )
    }

    /**
     * Synchronized because connectivity and session callbacks can call this from different
     * threads. Assigning the disposable disposes the previous load.
     */
    @Synchronized
    fun refreshActivityState() {
        if (userSessionStateRepository.isValid) {
            // An active activity is not overwritten by a refresh.
            if (!getCurrentActivity().isActive()) {
                activityRefreshDisposable = loadActivityState().subscribeBy(
                        onError = { Timber.tag("Activity").logError(it, "Refreshing activity state failed") },
                        onSuccess = activitySubject::onNext)
            }
        } else if (getCurrentActivity().isPending()) {
            activitySubject.onNext(Activity.Idle)
        }
    }

    companion object
}
