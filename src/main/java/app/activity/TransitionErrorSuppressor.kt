package app.activity

import io.reactivex.Single
import io.reactivex.SingleSource
import logging.AppLogger
import timber.log.Timber

class TransitionErrorSuppressor(
    private val controller: ActivityController,
    private val error: Throwable,
) : (ActivityState) -> SingleSource<out ActivityState.RentalActivity.ActiveRental> {

    // Only an active rental counts as success; any other state is published and the original error is re-raised.
    override fun invoke(newActivity: ActivityState): SingleSource<out ActivityState.RentalActivity.ActiveRental> =
        if (newActivity is ActivityState.RentalActivity.ActiveRental) {
            // The server reports an active rental, so the transition is treated as succeeded
            // despite the error.
            Single.just(newActivity)
        } else {
            AppLogger.log(Timber.tag("Activity"), "Suppressing transition error")
            controller.activitySubject.onNext(newActivity)
            Single.error(error)
        }
}
