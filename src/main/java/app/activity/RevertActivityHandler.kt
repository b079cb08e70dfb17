/*
 * Error callback that logs the captured activity and republishes it on the controller's subject;
 * the error is not inspected.
 */
package app.activity

import logging.AppLogger
import timber.log.Timber

class RevertActivityHandler(
    private val activity: ActivityState,
    private val controller: ActivityController,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLogger.log(Timber.tag("Activity"), "Reverting activity: $activity")
        controller.activitySubject.onNext(activity)
    }
}
