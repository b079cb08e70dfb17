package app.activity

import io.reactivex.SingleSource

class RecoverTransitionErrorC constructor(
  private val controller: ActivityController,
  private val activity: ActivityState
) : (Throwable) -> SingleSource<out ActivityState> {

  // Reloads the current activity; if reloading fails too, the previous activity is restored.
  override fun invoke(originalTransitionError: Throwable): SingleSource<out ActivityState> {
    // A failed reload is answered with the original transition error, not the reload's own; a
    // loaded state goes to SuppressTransitionErrorC.
    return controller.fetchCurrentActivity()
        .doOnError(RevertActivityOnErrorC(activity, controller))
        .onErrorResumeNext(ReturnOriginalErrorC(originalTransitionError))
        .flatMap(SuppressTransitionErrorC(controller, originalTransitionError))
  }
}
