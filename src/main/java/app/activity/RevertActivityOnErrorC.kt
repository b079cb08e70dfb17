package app.activity

import bh.AppLogger
import j00.Logger

/**
 * Error callback: republishes the activity captured at construction, whatever the error was.
 */
class RevertActivityOnErrorC constructor(
  private val activity: ActivityState,
  private val controller: ActivityController
) : (Throwable) -> Unit {

  override fun invoke(e: Throwable) {
    AppLogger.debug(Logger.tagFactory.tag("Activity"), "Reverting activity: $activity")
    controller.activitySubject
        .onNext(activity)
  }
}
