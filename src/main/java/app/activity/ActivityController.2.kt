/*
 * Keeps the user's current activity (idle, reservation, rental or ended rental) in a
 * BehaviorSubject and builds the Rx steps that move it between states. Check-in yields a function
 * from the current state to a Single of the new active rental. The transition classes run a remote
 * call for the old state and, on failure, read the subject again and either accept the current
 * state as the result or push it back and fail. Ending a rental chains location lookup, checkout,
 * analytics and review hooks. All nested helpers act on the controller's private subject and
 * dependencies through the controller reference they are given.
 */
package app.activity

import app.activity.ActivityState.Idle
import app.activity.ActivityState.RentalActivity
import app.activity.ActivityState.RentalActivity.ActiveRental
import app.activity.ActivityState.RentalActivity.EndingRental
import app.activity.ActivityState.RentalEnded
import app.activity.ActivityState.ReservationActivity
import app.activity.ActivityState.ReservationActivity.ActiveReservation
import app.activity.ActivityState.ReservationActivity.EndingReservation
import logging.AppLogger
import com.quavedor.data.rental.model.CheckInIdentifier
import com.quavedor.data.rental.model.CheckInLocation
import com.quavedor.data.rental.model.PriceBreakdown
import com.quavedor.feature.activitycontroller.StartRentalUserInput
import timber.log.Timber
import java.util.concurrent.Callable
import app.rental.HubError
import app.extensions.Optional
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import app.analytics.ActivityAnalytics
import io.reactivex.subjects.BehaviorSubject

/**
 * Nested helper classes take this controller as a constructor argument so they can reach its
 * private repositories, API and activitySubject. activitySubject starts empty, so anything that
 * reads its value needs a prior onNext.
 */
internal class ActivityController(
    private val userProfileRepository: UserProfileRepository,
    private val rentalApi: RentalAPI,
    private val configurationRepository: ConfigurationRepository,
    private val analytics: ActivityAnalytics,
    private val appReviewController: AppReviewInternalController
) {

    // region State
    private val activitySubject = BehaviorSubject.create<ActivityState>()
    // endregion

    fun checkIn(
            verifyScannedQr: Boolean,
            identifier: CheckInIdentifier,
            input: StartRentalUserInput,
            source: String
    ): (ActivityState) -> Single<ActiveRental> = checkIn@{ activity ->
        // A scanned QR code has to match the QR code of the current reservation
        if (verifyScannedQr && identifier is CheckInIdentifier.QrCodeIdentifier && activity is ReservationActivity) {
            // The reservation's expected QR code comes from the rental's start date.
            val qrCode = activity.rental.startDate.qrCode
            // The QR check runs only when verification is requested, the identifier is a QR
            // identifier and the current state is a ReservationActivity. Any other combination
            // goes straight to the API.
            if (qrCode != identifier.qrCodeId) {
                // A mismatch fails before any network call, and the error carries both the scanned
                // and the expected QR id.
                return@checkIn Single.error(
                    CheckInNotMatchingReservationError(
                        scannedQrCodeId = identifier.qrCodeId,
                        reservationQrCodeId = qrCode
                    )
                )
            }
        }
        // Riders count comes from the user input, and source is passed through unchanged. The API
        // result is wrapped into an ActiveRental before the check-in fallback is applied.
        rentalApi.checkIn(identifier, input.ridersCount, source = source)
            .map(::ActiveRental)
            .applyCheckInFallback(identifier)
    }

    private fun fetchCurrentActivity(): Single<ActivityState> {
        // The value is read when this method is called, not when the Single is subscribed. The
        // callable then always returns that snapshot, and the `!!` throws if the subject has never
        // emitted.
        return Single.fromCallable(ReturnActivityCallable(activitySubject.value!!))
    }

    /**
     * Final step after a failed check-in transition re-reads the state. If the current state is
     * already an ActiveRental, the failure becomes a success with that state. Otherwise that state
     * is re-emitted and the original error is returned.
     */
    class SuppressTransitionError(private val controller: ActivityController, private val error: Throwable) :
        (ActivityState) -> SingleSource<out ActiveRental> {
        override fun invoke(newActivity: ActivityState): SingleSource<out ActiveRental> {
            return if (newActivity is ActiveRental) {
                Single.just(newActivity)
            } else {
                AppLogger.log(Timber.tag("Activity"), "Suppressing transition error")
                controller.activitySubject.onNext(newActivity)
                Single.error(error)
            }
        }
    }

    /**
     * Error handler for ActivityTransition3. It reads the current activity and restores
     * oldActivity only if that read fails. Every error path ends with the original transition
     * error.
     */
    class RevertTransitionOnError(
        private val controller: ActivityController,
        private val oldActivity: ActivityState
    ) : (Throwable) -> SingleSource<out ActivityState> {
        override fun invoke(originalTransitionError: Throwable): SingleSource<out ActivityState> {
            return controller.fetchCurrentActivity()
                    .doOnError(RevertActivityAction(oldActivity, controller))
                    .onErrorResumeNext(ReturnTransitionError(originalTransitionError)).flatMap(SuppressTransitionError(
                            controller, originalTransitionError))
        }
    }

    /**
     * Runs a transition, emitting the new activity and reverting to the old one if the transition fails
     */
    class ActivityTransition3<T : ActivityState> (
            private val transform: (T) -> ActivityState,
            private val controller: ActivityController,
            private val transition: (T) -> Single<*>
    ) :
        (ActivityState) -> ObservableSource<out ActivityState> {
        /**
         * Same steps as ActivityTransitionWithRevert, except that on error it accepts an
         * ActiveRental as the outcome instead of a RentalEnded.
         */
        override fun invoke(oldActivity: ActivityState): ObservableSource<out ActivityState> {
            @Suppress("UNCHECKED_CAST")
            val activity = oldActivity as T
            val newActivity = transform(activity)
            // Whatever the transition emits must be an ActivityState instance, or the stream
            // errors with a ClassCastException.
            val transitionResult = transition(activity).cast(ActivityState::class.java)
            return with(controller) { transitionResult.applyErrorFallback(newActivity) }
                    .doOnError(CancelOnTransitionError(controller))
                    .onErrorResumeNext(RevertTransitionOnError(controller, oldActivity)).toObservable().defaultIfEmpty(newActivity)
        }
    }

    /**
     * Runs the transition for the old state and applies the controller's error fallback with the
     * transformed state. On error it refreshes configuration if needed, then hands off to
     * RevertOnTransitionError. defaultIfEmpty yields newActivity if the stream completes without
     * an item.
     */
    internal class ActivityTransitionWithRevert<T : ActivityState>(
        private val transform: (T) -> ActivityState,
        private val controller: ActivityController,
        private val transition: (T) -> Single<*>
    ) : (ActivityState) -> ObservableSource<out ActivityState> {

        override fun invoke(oldActivity: ActivityState): ObservableSource<out ActivityState> {

            @Suppress("UNCHECKED_CAST")
            val activity = oldActivity as T
            val newActivity = transform(activity)
            val transitionResult = transition(activity).cast(ActivityState::class.java)

            return with(controller) { transitionResult.applyErrorFallback(newActivity) }
                    .doOnError(CancelOnTransitionError(controller))
                    .onErrorResumeNext(RevertOnTransitionError(controller, oldActivity))
                    .toObservable().defaultIfEmpty(newActivity)
        }
    }

    internal class RevertOnTransitionError(private val controller: ActivityController,
                                           private val oldActivity: ActivityState
    ) :
        (Throwable) -> SingleSource<out ActivityState> {
        /**
         * Same as RevertTransitionOnError, but the final mapper treats a current RentalEnded state
         * as success.
         */
        override fun invoke(originalTransitionError: Throwable): SingleSource<out ActivityState> {
            return controller.fetchCurrentActivity()
                .doOnError(RevertActivityAction(oldActivity, controller))
                .onErrorResumeNext(ReturnTransitionError(originalTransitionError))
                .flatMap(SuppressTransitionErrorMapper(controller, originalTransitionError))
        }
    }

    /**
     * This is only a side effect inside doOnError, so the error still propagates. A HubNotFound
     * error makes the configuration repository refresh, and every other error is ignored here.
     */
    internal class CancelOnTransitionError(private val controller: ActivityController) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            if (e is HubError.HubNotFound) {
                controller.configurationRepository.refresh()
            }
        }
    }

    /**
     * Updates the activity state to the old activity value when the transition fails
     * @param activity is the activity to reset to
     */
    internal class RevertActivityAction(private val activity: ActivityState,
                                        private val controller: ActivityController) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            AppLogger.log(Timber.tag("Activity"), "Reverting activity: $activity")
            // Pushing the old state makes every subscriber of the subject see the rollback
            // immediately.
            controller.activitySubject.onNext(activity)
        }
    }

    /**
     * Replaces any error with the original transition error
     */
    internal class ReturnTransitionError(
        private val error: Throwable
    ) : (Throwable) -> SingleSource<out ActivityState> {
        override fun invoke(it: Throwable): SingleSource<out ActivityState> {
            // The incoming error is dropped, so callers always see the error that started the
            // transition rather than a follow-up failure.
            return Single.error(error)
        }
    }

    internal class SuppressTransitionErrorMapper(
        private val controller: ActivityController,
        private val error: Throwable
    ) : (ActivityState) -> SingleSource<out RentalEnded> {
        /**
         * Turns the failure into success only when the current state is RentalEnded. Otherwise it
         * re-emits the current state to the subject and fails with the stored error.
         */
        override fun invoke(newActivity: ActivityState): SingleSource<out RentalEnded> {
            return if (newActivity is RentalEnded) {
                Single.just(newActivity)
            } else {
                AppLogger.log(Timber.tag("Activity"), "Suppressing transition error")
                controller.activitySubject.onNext(newActivity)
                Single.error(error)
            }
        }
    }

    internal class EndRentalFlow(
        private val locations: Single<Optional<CheckInLocation>>,
        private val controller: ActivityController,
        private val dismissals: List<Dismissal>
    ) : (RentalActivity) -> Single<RentalEnded> {
        /**
         * At subscribe, the ending is logged and tracked. Next the checkout location resolves and
         * checkout runs, tracking stops, and the price is wrapped into RentalEnded with
         * ended-rental analytics. An error from the location lookup or the checkout triggers the
         * failure handler instead.
         */
        override fun invoke(activity: RentalActivity): Single<RentalEnded> {
            return locations.flatMap(
                CheckoutRentalAction(controller, dismissals, activity)
            )
                .doOnSuccess(StopTracking(controller))
                .map(MapToRentalEnded(activity))
                .doOnSubscribe(LogRentalEnding(dismissals, controller, activity))
                .doOnError(HandleRentalEndFailure(controller, activity))
                .doOnSuccess(HandleRentalEnded(controller))
        }
    }

    internal class CheckoutRentalAction(
        private val controller: ActivityController,
        private val dismissals: List<Dismissal>,
        private val activity: RentalActivity
    ) : (Optional<CheckInLocation>) -> Single<PriceBreakdown> {
        override fun invoke(optional: Optional<CheckInLocation>): Single<PriceBreakdown> {
            // Destructures the Optional into a nullable location. Null means there is no check-in
            // location, and checkout is still called with null.
            val (checkOutLocation) = optional
            // The analytics target is the location's identifier key, or "free_floating" when there
            // is no location.
            val checkoutTarget = checkOutLocation?.let { controller.getIdentifierKey(it) } ?: "free_floating"
            controller.analytics.trackPairEvent("checkout", "checkout_target" to checkoutTarget)
            // On failure, the attempted location is stored as the rental's pending action. On
            // success, that pending action is cleared to null.
            return controller.rentalApi.checkout(checkOutLocation, dismissals)
                .doOnError(
                    ClearRentalOnError(
                        activity,
                        checkOutLocation
                    )
                )
                .doOnSuccess(
                    ClearRentalOnSuccess(
                        activity
                    )
                )
        }
    }

    internal class StopTracking(private val controller: ActivityController) : (PriceBreakdown) -> Unit {
        override fun invoke(it: PriceBreakdown) {
            // Runs only after a successful checkout, before the result is mapped to RentalEnded.
            controller.userProfileRepository.stopTracking()
        }
    }

    internal class MapToRentalEnded(
        private val activity: RentalActivity
    ) : (PriceBreakdown) -> RentalEnded {
        override fun invoke(it: PriceBreakdown): RentalEnded {
            // The ended state pairs the same rental with the price breakdown returned by checkout.
            return RentalEnded(activity.rental, it)
        }
    }

    internal class LogRentalEnding(
        private val dismissals: List<Dismissal>,
        private val controller: ActivityController,
        private val activity: RentalActivity
    ) : (Disposable) -> Unit {
        override fun invoke(it: Disposable) {
            // Runs once per subscription, so resubscribing to the end-rental flow logs and tracks
            // again.
            AppLogger.log(Timber.tag("Activity"), "endRental began: dismiss=$dismissals")
            controller.analytics.trackPairEvent(
                "rental_ending",
                "vehicle_id" to activity.rental.vehicle.id,
                "rental_id" to activity.rental.rentalId
            )
        }
    }

    internal class HandleRentalEndFailure(
        private val controller: ActivityController,
        private val activity: RentalActivity
    ) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            AppLogger.logError(Timber.tag("Activity"), it, "endRental failed")
            controller.analytics.trackPairEvent(
                "rental_end_failed",
                "vehicle_id" to activity.rental.vehicle.id,
                "rental_id" to activity.rental.rentalId
            )
            // Notifies the review controller of the failed ending after logging and analytics.
            controller.appReviewController.onRentalEndFailed()
        }
    }

    internal class HandleRentalEnded(
        private val controller: ActivityController
    ) : (RentalEnded) -> Unit {
        override fun invoke(it: RentalEnded) {
            val rental = it.rental
            val priceBreakdown = it.priceBreakdown

            controller.analytics.trackPairEvent(
                "rental_ended",
                "vehicle_id" to rental.vehicle.id,
                "rental_id" to rental.rentalId
            )

            // The price breakdown from checkout is passed on for rental-end reporting along with
            // the rental id.
            RentalEndReporter.reportRentalEnd(controller.analytics, rental.rentalId, priceBreakdown)

            controller.appReviewController.onRentalEnded()
        }
    }

    internal class ClearRentalOnError(
        private val activity: RentalActivity,
        private val location: CheckInLocation?
    ) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            // Records the location whose checkout failed, which may be null, as the rental's last
            // pending action.
            activity.rental.setPendingAction(lastPendingAction = location)
        }
    }

    internal class ClearRentalOnSuccess(private val activity: RentalActivity) : (PriceBreakdown) -> Unit {
        override fun invoke(priceBreakdown: PriceBreakdown) {
            activity.rental.setPendingAction(null)
        }
    }

    internal class MapToRentingActivity : (ActivityState.RentalActivity) -> ActivityState {
        override fun invoke(it: ActivityState.RentalActivity): ActivityState {
            // Any rental activity, active or already ending, maps to an EndingRental with the same
            // rental.
            return EndingRental(it.rental)
        }
    }

    internal class ActivityNextForwarder(private val receiver: BehaviorSubject<ActivityState>) : (ActivityState) -> Unit {
        override fun invoke(activity: ActivityState) {
            // Pushes each received state into the given subject, and ActivityNextObserver below
            // does exactly the same.
            receiver.onNext(activity)
        }
    }

    /**
     * Maps any value to the idle state
     */
    internal class MapToIdleActivity : (Long) -> ActivityState.Idle {
        /**
         * The Long argument is ignored, so every emitted value maps to the shared Idle.IDLE state.
         */
        override fun invoke(it: Long): Idle {
            return Idle.IDLE
        }
    }

    internal class MapToEndingReservation : (ActiveReservation) -> ActivityState {
        override fun invoke(it: ActiveReservation): ActivityState {
            // Keeps the reservation's rental and moves it to the ending state.
            return EndingReservation(it.rental)
        }
    }

    internal class ActivityNextObserver(private val receiver: BehaviorSubject<ActivityState>) : (ActivityState) -> Unit {
        override fun invoke(activity: ActivityState) {
            receiver.onNext(activity)
        }
    }

    internal class ReturnActivityCallable(private val activity: ActivityState) : Callable<ActivityState> {
        override fun call(): ActivityState {
            // Returns the state captured at construction on every call, not the subject's latest
            // value.
            return activity
        }
    }
}
