package app.activity

import bh.AppLogger
import j00.Logger
import ru.b0_2
import ru.x_2

class SuppressTransitionErrorB constructor(
  private val controller: ActivityController,
  private val error: Throwable
) : (ActivityState) -> b0_2<out ActivityState.Idle> {
  override fun invoke(newActivity: ActivityState): b0_2<out ActivityState.Idle> {
    // Only an Idle result passes through; other states are published before the stored error is
    // passed on.
    if (newActivity is ActivityState.Idle) {
      return x_2.w(newActivity)
    }
    AppLogger.debug(Logger.tagFactory.tag("Activity"), "Suppressing transition error")
    controller.activitySubject
        .onNext(newActivity)
    return x_2.n(error)
  }
}
