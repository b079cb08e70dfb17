/*
 * Signs the user out only when no rental is active. It reads the activity state once and fails
 * with ActiveRentalSignOutException if a rental is active. Otherwise it runs the sign-out handler
 * and records a signed_out analytics event.
 */
package app.account

import app.activity.ActivityController
import app.activity.ActivityState
import app.analytics.AnalyticsSink
import app.di.SignOutHandler
import io.reactivex.Completable

class SignOutUseCase(
        private val activityController: ActivityController,
        private val signOutCleanUpAction: SignOutHandler,
        private val analytics: AnalyticsSink
) {

    /**
     * firstOrError takes only the first emitted state, so later state changes do not affect this
     * sign-out attempt.
     */
    fun signOut(): Completable = activityController.activityStream
            .map(ActivityState::isActive).firstOrError() // check if user does not have active rental
            .flatMapCompletable {
                if (it)
                    Completable.error(ActiveRentalSignOutException("Can't sign out, user have active rental"))
                else Completable.complete()
            }
            .andThen(Completable.fromCallable { signOutCleanUpAction.signOut() })
            .doOnComplete { analytics.trackPairEvent("signed_out") }


}
