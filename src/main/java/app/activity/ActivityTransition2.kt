/*
 * Runs one activity transition optimistically. It computes the target state and passes the source
 * Single through the controller. On failure it hands off to a revert step that accepts only an
 * active rental. The results of transform and source are cast, so a wrong type throws
 * ClassCastException.
 */
package app.activity

import io.reactivex.Observable
import io.reactivex.Single

class ActivityTransition2(
    private val transform: (ActivityState) -> Any,
    private val controller: ActivityController,
    private val source: (ActivityState) -> Any,
) : (ActivityState) -> Observable<ActivityState> {

    override operator fun invoke(oldActivity: ActivityState): Observable<ActivityState> {
        val newActivity = transform(oldActivity) as ActivityState
        val activityStream = (source(oldActivity) as Single<*>)
            .cast(ActivityState::class.java)
            .let { stream -> controller.runTransition(stream, newActivity) }
            .doOnError(TransitionErrorHandler(controller))
            .onErrorResumeNext(ActivityTransitionWithRevert(controller, oldActivity))
            .toObservable()
        // Subscribers see the computed state first, then the transition's result or its error.
        return activityStream.startWith(newActivity)
    }
}
