/*
 * Turns an old activity into a stream that emits the transformed state at once and then the
 * controller's transition result. Errors go through LogTransitionDomainError and then
 * RecoverTransitionError, which keeps the old state to fall back on.
 */
package app.activity

import io.reactivex.ObservableSource
import io.reactivex.Single

class ActivityTransitionA constructor(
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
        .onErrorResumeNext(RecoverTransitionError(controller, oldActivity))
        .toObservable()
        .startWith(newActivity)
  }
}
