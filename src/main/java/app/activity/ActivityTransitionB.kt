/*
 * Turns an old activity into a stream that emits the transformed state first and then the result
 * of the controller's transition. Errors are passed to LogTransitionDomainError and then to
 * RecoverTransitionErrorB, which is given the old state.
 */
package app.activity

import io.reactivex.ObservableSource
import io.reactivex.Single

class ActivityTransitionB constructor(
  private val transform: (ActivityState) -> ActivityState,
  private val controller: ActivityController,
  private val source: (ActivityState) -> Single<*>
) : (ActivityState) -> ObservableSource<ActivityState> {
  override fun invoke(
    oldActivity: ActivityState): ObservableSource<ActivityState> {
    val newActivity = transform(oldActivity)
    // cast fails the stream with ClassCastException if the source emits something that is not an
    // ActivityState.
    val transition = source(oldActivity).cast(ActivityState::class.java)
    return controller.runTransition(transition, newActivity)
        .doOnError(LogTransitionDomainError(controller))
        .onErrorResumeNext(RecoverTransitionErrorB(controller, oldActivity))
        .toObservable()
        .startWith(newActivity)
  }
}
