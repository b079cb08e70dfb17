/*
 * Logs the stored activity and then republishes it on the controller's activity subject. The
 * received error is not used.
 */
package app.activity

import logging.AppLogger
import timber.log.Timber

class RevertActivityOnErrorB constructor(
  private val activity: ActivityState,
  private val controller: ActivityController
) : (Throwable) -> Unit {

  override fun invoke(e: Throwable) {
    AppLogger.debug(Timber.Forest.tag("Activity"), "Reverting activity: $activity")
    controller.activitySubject
        .onNext(activity)
  }
}
