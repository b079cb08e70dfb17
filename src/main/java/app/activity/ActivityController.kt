/*
 * Keeps the renter's current activity in a replaying subject and runs the rental actions that
 * change it. refresh loads the activity from the rental repository and pushes it into the subject,
 * and currentActivity hands that subject to observers. Resume, pause and end read the subject's
 * latest value and pass it through transition, which emits an intermediate activity and then calls
 * the repository. On failure, transition either falls back to a blocked activity or re-fetches the
 * activity, and every emitted value is written back to the subject. The rental actions cast the
 * subject's value, so a matching activity must already be there when they are called.
 */
package app.activity

import logging.logDebug
import logging.logError
import com.quavedor.data.configuration.model.DismissibleError
import com.quavedor.data.configuration.model.dismissibleErrors
import com.quavedor.data.rental.model.CheckInIdentifier
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.cast
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import app.rental.ActionType
import app.rental.RentalActionException
import app.rental.RentalException
import kotlin.properties.Delegates
import timber.log.Timber
import app.analytics.AnalyticsSink

/*
 * Responsible for management of the current rental activity.  Clients may use this class to fetch the current
 * activity and for performing actions that will transition the rental activity.
 */
class ActivityController @Inject constructor(
    private val configurationRepository: ConfigurationRepository,
    private val rentalRepository: RentalRepository,
    private val vehicleModelsController: VehicleModelsController,
    private val analytics: AnalyticsSink,
    private val appVariables: AppVariablesRepository,
    private val appReviewController: AppReviewController
) {
    /**
     * Holds only the latest activity and replays it to each new subscriber; it starts empty, so
     * observers see nothing until refresh or an action pushes a value.
     */
    private val activitySubject: BehaviorSubject<Activity> = BehaviorSubject.create()

    // Disposes the previous refresh whenever a new one replaces it
    private var refreshDisposable: Disposable by Delegates.observable(Disposables.disposed()) { _, oldValue, _ ->
        oldValue.dispose()
    }

    /**
     * Shared by refresh and by the error recovery in transition, so both turn the repository's
     * result into an Activity the same way.
     */
    private fun fetchCurrentActivity(): Single<Activity> {
        return rentalRepository.getCurrentActivity()
            .map(Activity.Companion::fromCurrentActivity)
    }

    /**
     * Returned as an Observable, so callers subscribe without being handed the onNext methods
     * through this signature.
     */
    fun currentActivity(): Observable<Activity> {
        return activitySubject
    }

    /* Fetch the current activity and use it to update subscribers */
    fun refresh() {
        // Assigning through the observable delegate disposes the previous subscription, so an
        // older in-flight refresh cannot overwrite the subject after a newer one starts; a failed
        // refresh is only logged and the subject keeps its last value.
        refreshDisposable = fetchCurrentActivity()
            .doOnSubscribe { Timber.tag("Activity").logDebug("Refresh began") }
            .doOnSuccess { Timber.tag("Activity").logDebug("Refresh ended $it") }
            .doOnError { e -> Timber.tag("Activity").logError(e, "Refresh failed") }
            .subscribe(activitySubject::onNext) { Timber.e(it, "Refreshing current activity failed") }
    }

    /*
     * When pausing or ending a rental fails with errors the renter may dismiss, the rental moves to the
     * matching blocked activity instead of failing.
     */
    private fun applyErrorFallback(transition: Single<Activity>, activity: Activity): Single<Activity> {
        // The fallback is chosen from the intermediate activity, not the one the action started
        // from, so only PausingRental and EndingRental can turn a failure into a blocked state.
        return transition.onErrorResumeNext { throwable: Throwable ->
            if (activity is Activity.RentalActivity &&
                (activity is Activity.RentalActivity.PausingRental || activity is Activity.RentalActivity.EndingRental)
            ) {
                val rental = activity.rental
                // EndingRental maps to CHECKOUT and PausingRental to PAUSE; the if above lets no
                // other type reach this line.
                val actionType = if (activity is Activity.RentalActivity.EndingRental) ActionType.CHECKOUT else ActionType.PAUSE
                // Only the first emitted model is used; if that stream completes without a value,
                // firstOrError's error goes downstream instead of the original throwable.
                vehicleModelsController.vehicleModel(activity.rental.vehicle.modelId)
                    .firstOrError()
                    .flatMap { vehicleModelOptional ->
                        val vehicleModel = vehicleModelOptional.toNullable()
                        // Dismissible errors are built only when the failure is a
                        // RentalActionException and the model is known; in every other case errors
                        // is null and the original throwable is passed on.
                        val errors = if (throwable is RentalActionException && vehicleModel != null) {
                            dismissibleErrors(vehicleModel, throwable)
                        } else {
                            null
                        }
                        // The attempt is recorded on every pause or end failure that reaches this
                        // point, before deciding whether the blocked state is shown.
                        rental.recordAttempt(actionType)
                        if (errors != null && rental.shouldShowDismissibleErrors(actionType, appVariables.errorDismissalConfig())) {
                            val blocked: Activity.RentalActivity = when (actionType) {
                                ActionType.CHECKOUT -> Activity.RentalActivity.CheckoutBlocked(rental, errors, rental.checkoutDetails)
                                ActionType.PAUSE -> Activity.RentalActivity.PauseBlocked(rental, errors)
                            }
                            // Succeeds with the blocked activity, so the failed action ends in
                            // CheckoutBlocked or PauseBlocked instead of an error.
                            Single.just(blocked).cast<Activity.RentalActivity>()
                        } else {
                            Single.error<Activity.RentalActivity>(throwable)
                        }
                    }
            } else {
                // Other intermediate activities, such as ResumingRental, pass the error on
                // unchanged.
                Single.error<Activity>(throwable)
            }
        }
    }

    /*
     * Emits the intermediate activity first, then the result of the action. When the action fails, the latest
     * activity is fetched: a settled activity is emitted in place of the error, otherwise subscribers get the
     * fetched activity and the original error is passed on.
     */
    private fun <T : Activity> transition(
        intermediate: (T) -> Activity,
        action: (T) -> Single<out Activity>
    ): (T) -> Observable<Activity> = { oldActivity ->
        val intermediateActivity = intermediate(oldActivity)
        applyErrorFallback(action(oldActivity).cast<Activity>(), intermediateActivity)
            .doOnError { e ->
                if (e is RentalException.HubNotFound) {
                    // The configuration refresh is a side effect only; the HubNotFound error still
                    // goes on to the recovery below.
                    configurationRepository.refreshConfiguration()
                }
            }
            .onErrorResumeNext { originalTransitionError: Throwable ->
                fetchCurrentActivity()
                    .doOnError {
                        // When the re-fetch also fails, the subject is put back to the activity
                        // from before the intermediate one, and the original action error is
                        // reported instead of the fetch error.
                        Timber.tag("Activity").logDebug("Reverting activity: $oldActivity")
                        activitySubject.onNext(oldActivity)
                    }
                    .onErrorResumeNext { _: Throwable -> Single.error<Activity>(originalTransitionError) }
                    .flatMap { newActivity ->
                        if (newActivity is Activity.Settled) {
                            // A settled activity replaces the error as the last emission; because
                            // the stream starts with the intermediate activity, callers see
                            // intermediate then settled.
                            Single.just<Activity.Settled>(newActivity)
                        } else {
                            Timber.tag("Activity").logDebug("Suppressing transition error")
                            // An unsettled activity is pushed straight into the subject, yet the
                            // stream still fails with the original error.
                            activitySubject.onNext(newActivity)
                            Single.error<Activity.Settled>(originalTransitionError)
                        }
                    }
            }
            .toObservable()
            .startWith(intermediateActivity)
    }

    fun startRental(checkInIdentifier: CheckInIdentifier): Completable {
        // Null until the subject has received a value, in which case the else branch is taken.
        val currentActivity = activitySubject.value
        val completable: Completable
        if (currentActivity is Activity.ReservationActivity.ActiveReservation) {
            val analyticsParams = arrayOf(
                Pair("vehicleId", currentActivity.reservation.vehicle.id),
                Pair("reservationId", currentActivity.reservation.reservationId)
            )
            // The repository call is returned with logging and analytics added on subscribe;
            // nothing here pushes a new activity into the subject.
            completable = rentalRepository.startRental(checkInIdentifier, currentActivity.reservation)
                .doOnSubscribe {
                    Timber.tag("Activity")
                        .d("startRental began vehicleIdentifier=$checkInIdentifier reservation=$currentActivity")
                    analytics.track("rental_starting", *analyticsParams)
                }
        } else {
            // Any other current activity, null included, gives a failing Completable instead of
            // throwing.
            completable = Completable.error(IllegalStateException("Not yet supported!"))
        }
        return completable
    }

    fun resumeRental(): Completable {
        // The cast runs at call time, before any subscription, so calling this from any other
        // activity throws here.
        val pausedRental = activitySubject.value as Activity.RentalActivity.PausedRental
        // Traced: ResumingRental is emitted, then ActiveRental; both go to the subject, and
        // lastOrError keeps ActiveRental. If the last value is of another type, cast fails and
        // doOnError runs.
        return transition<Activity.RentalActivity.PausedRental>(
            { Activity.RentalActivity.ResumingRental(it.rental) },
            { rentalRepository.resumeRental(it.rental) }
        ).invoke(pausedRental)
            .doOnNext { activitySubject.onNext(it) }
            .lastOrError()
            .cast<Activity.RentalActivity.ActiveRental>()
            .doOnError { e ->
                Timber.tag("Activity").logError(e, "resumeRental failed")
                analytics.track(
                    "rental_resume_failed",
                    "vehicle_id" to pausedRental.rental.vehicle.id,
                    "rental_id" to pausedRental.rental.id
                )
                // Called on every failure of this Completable, including a failed cast.
                appReviewController.onActionFailed()
            }
            .doOnSuccess { activeRental ->
                val rental = activeRental.rental
                analytics.track("rental_resumed", "vehicle_id" to rental.vehicle.id, "rental_id" to rental.id)
            }
            .ignoreElement()
    }

    fun endRental(): Completable {
        // Accepts any rental activity; the cast throws at call time otherwise.
        val activity = activitySubject.value as Activity.RentalActivity
        // The EndingRental intermediate enables the CheckoutBlocked fallback, and ignoreElements
        // completes once the stream completes, whatever activity was last.
        return transition<Activity.RentalActivity>(
            { Activity.RentalActivity.EndingRental(it.rental) },
            { rentalRepository.endRental(it.rental) }
        ).invoke(activity)
            .doOnNext { activitySubject.onNext(it) }
            .ignoreElements()
    }

    fun pauseRental(dismiss: List<DismissibleError>): Completable {
        val activity = activitySubject.value as Activity.RentalActivity
        // The PausingRental intermediate enables the PauseBlocked fallback; a PauseBlocked result
        // reaches the subject before the cast below fails on it, so observers see the blocked
        // state while this Completable errors.
        return transition<Activity.RentalActivity>(
            { Activity.RentalActivity.PausingRental(it.rental) },
            { rentalRepository.pauseRental(it.rental, dismiss) }
        ).invoke(activity)
            .doOnNext { activitySubject.onNext(it) }
            .lastOrError()
            .cast<Activity.RentalActivity.PausedRental>()
            .doOnSubscribe {
                // Runs when the caller subscribes, before the intermediate activity is emitted.
                Timber.tag("Activity").logDebug("pauseRental began: dismiss=$dismiss")
                analytics.track(
                    "rental_pausing",
                    "vehicle_id" to activity.rental.vehicle.id,
                    "rental_id" to activity.rental.id
                )
            }
            .doOnError { e ->
                Timber.tag("Activity").logError(e, "pauseRental failed")
                // Tracked for action errors and for a last emission that is not a PausedRental.
                analytics.track(
                    "rental_pause_failed",
                    "vehicle_id" to activity.rental.vehicle.id,
                    "rental_id" to activity.rental.id
                )
                appReviewController.onActionFailed()
            }
            .doOnSuccess { pausedRental ->
                val rental = pausedRental.rental
                analytics.track("rental_paused", "vehicle_id" to rental.vehicle.id, "rental_id" to rental.id)
            }
            .ignoreElement()
    }
}
