/*
 * Checks the activity reloaded after a failed transition. A PausedRental is returned as success.
 * Any other state, for example an ActiveRental, is published on the activity subject, and the
 * stored transition error is emitted again.
 */
package app.activity

import logging.AppLogger
import timber.log.Timber
import io.reactivex.SingleSource
import io.reactivex.Single

class SuppressTransitionErrorC constructor(
  private val controller: ActivityController,
  private val error: Throwable
) : (ActivityState) -> SingleSource<out ActivityState.RentalActivity.PausedRental> {
  override fun invoke(newActivity: ActivityState): SingleSource<out ActivityState.RentalActivity.PausedRental> {
    if (newActivity is ActivityState.RentalActivity.PausedRental) {
      return Single.just(newActivity)
    }
    AppLogger.debug(Timber.Forest.tag("Activity"), "Suppressing transition error")
    controller.activitySubject
        .onNext(newActivity)
    return Single.error(error)
  }
}
