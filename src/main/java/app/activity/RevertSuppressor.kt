package app.activity

import io.reactivex.Single
import io.reactivex.SingleSource
import logging.AppLogger
import timber.log.Timber

class RevertSuppressor(
    private val controller: ActivityController,
    private val error: Throwable,
) : (ActivityState) -> SingleSource<out ActivityState.RentalActivity.PausedRental> {

    // Only a paused rental counts as success; any other state is published and the original error is re-raised.
    override fun invoke(newActivity: ActivityState): SingleSource<out ActivityState.RentalActivity.PausedRental> =
        if (newActivity is ActivityState.RentalActivity.PausedRental) {
            // The server reports a paused rental, so the transition is treated as succeeded
            // despite the error.
            Single.just(newActivity)
        } else {
            AppLogger.log(Timber.tag("Activity"), "Suppressing transition error")
            controller.activitySubject.onNext(newActivity)
            Single.error(error)
        }
}
