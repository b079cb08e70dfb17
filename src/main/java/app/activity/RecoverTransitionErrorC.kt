package app.activity

import ru.b0_2

class RecoverTransitionErrorC constructor(
  private val controller: ActivityController,
  private val activity: ActivityState
) : (Throwable) -> b0_2<out ActivityState> {

  // Reloads the current activity; if reloading fails too, the previous activity is restored.
  override fun invoke(originalTransitionError: Throwable): b0_2<out ActivityState> {
    // A failed reload is answered with the original transition error, not the reload's own; a
    // loaded state goes to SuppressTransitionErrorC.
    return controller.fetchCurrentActivity()
        .k(RevertActivityOnErrorC(activity, controller))
        .D(ReturnOriginalErrorC(originalTransitionError))
        .q(SuppressTransitionErrorC(controller, originalTransitionError))
  }
}
