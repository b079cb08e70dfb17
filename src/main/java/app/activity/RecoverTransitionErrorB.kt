package app.activity

import io.reactivex.SingleSource

class RecoverTransitionErrorB constructor(
  private val controller: ActivityController,
  private val activity: ActivityState
) : (Throwable) -> SingleSource<out ActivityState> {

  // Reloads the current activity; if reloading fails too, the previous activity is restored.
  override fun invoke(originalTransitionError: Throwable): SingleSource<out ActivityState> {
    // A failed reload is answered with the original transition error, not the reload's own; a
    // loaded state goes to SuppressTransitionErrorB.
    return controller.fetchCurrentActivity()
        .doOnError(RevertActivityOnErrorB(activity, controller))
        .onErrorResumeNext(ReturnOriginalErrorB(originalTransitionError))
        .flatMap(SuppressTransitionErrorB(controller, originalTransitionError))
  }
}
