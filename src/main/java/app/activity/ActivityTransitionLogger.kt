/*
 * Watches a stream of activity states and reports to a remote log each change that does not follow
 * the expected state graph. observeStates pairs each state with the one before it and hands the
 * pair to logTransition. logTransition first checks for a repeated active state, then looks up
 * allowedNextStates for the previous state. Only a disallowed change is logged, and
 * isFailedTransition decides whether it reads as "Failed" or "Unexpected". The allowed sets depend
 * on FlavorConfig flags read at each lookup, so the same change can be allowed in one flavor and
 * logged in another.
 */
package app.activity

import app.extensions.toPairs
import app.service.di.FlavorConfig
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlin.reflect.KClass

class ActivityTransitionLogger(
    private val flavorConfig: FlavorConfig,
    private val remoteLogger: RemoteLogger
) {

    /**
     * Convenience constructor that passes the RemoteLogger value itself as the logger.
     */
    constructor(flavorConfig: FlavorConfig) : this(flavorConfig, RemoteLogger)

    /**
     * Emissions are destructured into (previous, state) pairs and logged as a side effect, and
     * their values are then discarded. Only a terminal error reaches the handler, including an
     * exception thrown inside logTransition, and that ends the subscription. The caller owns the
     * returned Disposable and must dispose it to stop logging.
     */
    fun observeStates(activityObservable: Observable<ActivityState>): Disposable {
        return activityObservable
            .subscribeOn(Schedulers.io())
            .toPairs()
            .doOnNext { (previous, state) -> logTransition(previous, state!!) }
            .ignoreElements()
            .subscribeBy(onError = { remoteLogger.logError(it, "Error while observing activity") })
    }

    /**
     * Allowed transitions log nothing. Only a repeat of an active state or a change outside the
     * allowed set produces a log line.
     */
    private fun logTransition(previous: ActivityState?, state: ActivityState) {
        // Nothing to compare against without a previous state.
        if (previous == null) return

        // Runtime classes are compared, so two states of the same class count as the same even if
        // their data differ. When previous is not active, a same-class change falls through to the
        // allowed-set check.
        if (previous.isActive && previous.javaClass == state.javaClass) {
            remoteLogger.logInfo("Same state transition from: $previous to: $state")
            return
        }

        // Matching is by exact KClass, so a subclass of a listed class is not accepted. Example:
        // with isLoginRequired true, ActiveRental allows only EndingRental, so ActiveRental to
        // PausingRental is disallowed; isFailedTransition returns false for ActiveRental, giving
        // "Unexpected transition".
        if (state::class !in allowedNextStates(previous)) {
            if (isFailedTransition(previous, state)) {
                remoteLogger.logInfo("Failed transition from: $previous to: $state")
            } else {
                remoteLogger.logInfo("Unexpected transition from: $previous to: $state")
            }
        }
    }

    /**
     * The when is an expression with no else, so every ActivityState subtype must have a branch
     * here.
     */
    private fun allowedNextStates(state: ActivityState): Set<KClass<out ActivityState>> {
        return when (state) {
            // Idle is matched by equality rather than by type check.
            ActivityState.Idle -> setOf(
                ActivityState.HubActivity.Vehicle::class,
                ActivityState.HubActivity.Hub::class,
                ActivityState.InstantRentalStarting::class
            )
            is ActivityState.HubActivity -> {
                // The explicit element type lets the flag checks below add classes beyond the
                // initial ones.
                mutableSetOf<KClass<out ActivityState>>(
                    ActivityState.Idle::class,
                    ActivityState.HubActivity.Vehicle::class,
                    ActivityState.HubActivity.Hub::class,
                    ActivityState.HubActivity.VehicleInHub::class,
                    ActivityState.InstantRentalStarting::class
                ).also {
                    // Example: isPushEnabled true and isQrScanEnabled true adds only
                    // StartingDirectRental. With both flags false, only StartingReservation is
                    // added.
                    if (flavorConfig.isPushEnabled) it.add(ActivityState.StartingDirectRental::class)
                    if (!flavorConfig.isQrScanEnabled) it.add(ActivityState.StartingReservation::class)
                }
            }
            is ActivityState.StartingReservation -> {
                setOf(ActivityState.ReservationActivity.ActiveReservation::class)
            }
            is ActivityState.InstantRentalStarting,
            is ActivityState.StartingDirectRental,
            is ActivityState.ReservationActivity.StartingRental -> {
                // All three starting states may only lead to ActiveRental.
                setOf(ActivityState.RentalActivity.ActiveRental::class)
            }
            is ActivityState.ReservationActivity.ActiveReservation -> setOf(
                ActivityState.ReservationActivity.CancellingReservation::class,
                ActivityState.ReservationActivity.StartingRental::class,
                ActivityState.StartingDirectRental::class
            )
            is ActivityState.ReservationActivity.CancellingReservation -> {
                setOf(ActivityState.Idle::class)
            }
            is ActivityState.RentalActivity.ActiveRental -> {
                mutableSetOf<KClass<out ActivityState>>(
                    ActivityState.RentalActivity.EndingRental::class
                ).also {
                    // Pausing is allowed only when the flavor does not require login. The same
                    // rule is applied to PausedPolicyErrorDismissal below.
                    if (!flavorConfig.isLoginRequired) {
                        it.add(ActivityState.RentalActivity.PausingRental::class)
                    }
                }
            }
            is ActivityState.RentalActivity.PausingRental -> {
                setOf(
                    ActivityState.RentalActivity.PausedRental::class,
                    ActivityState.RentalActivity.PausedPolicyErrorDismissal::class
                )
            }
            is ActivityState.RentalActivity.PausedRental -> {
                setOf(
                    ActivityState.RentalActivity.EndingRental::class,
                    ActivityState.RentalActivity.ResumingRental::class
                )
            }
            is ActivityState.RentalActivity.PausedPolicyErrorDismissal -> {
                mutableSetOf<KClass<out ActivityState>>(
                    ActivityState.RentalActivity.ActiveRental::class
                ).also {
                    if (!flavorConfig.isLoginRequired) {
                        it.add(ActivityState.RentalActivity.PausingRental::class)
                    }
                }
            }
            is ActivityState.RentalActivity.ResumingRental -> {
                setOf(ActivityState.RentalActivity.ActiveRental::class)
            }
            is ActivityState.RentalActivity.EndingRental -> {
                setOf(
                    ActivityState.RentalActivity.RentalEndPolicyErrorDismissal::class,
                    ActivityState.RentalEnded::class
                )
            }
            is ActivityState.RentalActivity.RentalEndPolicyErrorDismissal -> setOf(
                ActivityState.RentalActivity.EndingRental::class,
                ActivityState.RentalActivity.ActiveRental::class,
                ActivityState.RentalActivity.PausedRental::class
            )
            is ActivityState.RentalEnded -> {
                setOf(ActivityState.Idle::class)
            }
        }
    }

    /**
     * Called only for disallowed transitions. It returns true when a pending state moves back to
     * the state that preceded it, and false for settled states.
     */
    private fun isFailedTransition(previous: ActivityState, state: ActivityState): Boolean {
        return when (previous) {
            ActivityState.Idle,
            is ActivityState.HubActivity,
            is ActivityState.ReservationActivity.ActiveReservation,
            is ActivityState.RentalActivity.ActiveRental,
            is ActivityState.RentalActivity.PausedRental,
            is ActivityState.RentalActivity.PausedPolicyErrorDismissal,
            is ActivityState.RentalActivity.RentalEndPolicyErrorDismissal,
            is ActivityState.RentalEnded -> false
            is ActivityState.InstantRentalStarting,
            is ActivityState.StartingDirectRental,
            is ActivityState.StartingReservation -> {
                // Any next state whose isActive is false counts as a failed start.
                !state.isActive
            }
            is ActivityState.ReservationActivity.CancellingReservation -> {
                state is ActivityState.ReservationActivity.ActiveReservation
            }
            is ActivityState.ReservationActivity.StartingRental -> state is ActivityState.ReservationActivity.ActiveReservation
            is ActivityState.RentalActivity.PausingRental -> {
                // Example: PausingRental to ActiveRental is not in {PausedRental,
                // PausedPolicyErrorDismissal}, so it is disallowed, this branch returns true, and
                // "Failed transition" is logged.
                state is ActivityState.RentalActivity.ActiveRental
            }
            is ActivityState.RentalActivity.ResumingRental -> {
                state is ActivityState.RentalActivity.PausedRental
            }
            is ActivityState.RentalActivity.EndingRental -> {
                // Ending can fall back to either the running or the paused state.
                state is ActivityState.RentalActivity.ActiveRental ||
                    state is ActivityState.RentalActivity.PausedRental
            }
        }
    }
}
