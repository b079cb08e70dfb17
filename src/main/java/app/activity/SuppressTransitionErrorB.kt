/*
 * Checks the reloaded activity. If it is Idle, it is returned as success. Otherwise the reloaded
 * state is pushed to the controller's activity subject, and the stream fails with the stored
 * transition error.
 */
package app.activity

import logging.AppLogger
import timber.log.Timber
import io.reactivex.SingleSource
import io.reactivex.Single

class SuppressTransitionErrorB constructor(
  private val controller: ActivityController,
  private val error: Throwable
) : (ActivityState) -> SingleSource<out ActivityState.Idle> {
  override fun invoke(newActivity: ActivityState): SingleSource<out ActivityState.Idle> {
    if (newActivity is ActivityState.Idle) {
      return Single.just(newActivity)
    }
    AppLogger.debug(Timber.Forest.tag("Activity"), "Suppressing transition error")
    controller.activitySubject
        .onNext(newActivity)
    return Single.error(error)
  }
}
