package app.activity

import bh.AppLogger
import j00.Logger
import ru.b0_2
import ru.x_2

class SuppressTransitionErrorC constructor(
  private val controller: ActivityController,
  private val error: Throwable
) : (ActivityState) -> b0_2<out ActivityState.RentalActivity.PausedRental> {
  override fun invoke(newActivity: ActivityState): b0_2<out ActivityState.RentalActivity.PausedRental> {
    // A PausedRental result passes through; any other state is published first, then the stored
    // transition error is passed on.
    if (newActivity is ActivityState.RentalActivity.PausedRental) {
      return x_2.w(newActivity)
    }
    AppLogger.debug(Logger.tagFactory.tag("Activity"), "Suppressing transition error")
    controller.activitySubject
        .onNext(newActivity)
    return x_2.n(error)
  }
}
