/*
 * Turns an old activity into a stream that emits the transformed state right away and then the
 * controller's transition result. Errors run through LogTransitionDomainErrorC and then through
 * RecoverTransitionErrorC, which holds the old state.
 */
package app.activity

import io.reactivex.ObservableSource
import io.reactivex.Single

class ActivityTransitionC constructor(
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
        .doOnError(LogTransitionDomainErrorC(controller))
        .onErrorResumeNext(RecoverTransitionErrorC(controller, oldActivity))
        .toObservable()
        .startWith(newActivity)
  }
}
