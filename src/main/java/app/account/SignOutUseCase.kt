package app.account

import app.activity.ActivityController
import app.activity.ActivityState
import app.analytics.AnalyticsSink
import app.di.SignOutHandler
import ru.b_2

class SignOutUseCase(
        private val activityController: ActivityController,
        private val signOutCleanUpAction: SignOutHandler,
        private val analytics: AnalyticsSink
) {

    /**
     * Only the current activity state is read, so a rental starting afterwards does not block sign
     * out.
     */
    fun signOut(): b_2 = activityController.activityStream
            .map(ActivityState::isActive).firstOrError() // check if user does not have active rental
            .flatMapCompletable {
                if (it)
                    b_2.error(ActiveRentalSignOutException("Can't sign out, user have active rental"))
                else b_2.complete()
            }
            .andThen(b_2.fromCallable { signOutCleanUpAction.signOut() })
            .doOnComplete { analytics.trackPairEvent("signed_out") }


}
