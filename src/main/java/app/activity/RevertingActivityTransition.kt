/*
 * Runs a transition that shows the computed state at once. On failure it refreshes configuration
 * for HubNotFound, then falls back to RevertTransition, which accepts only a paused rental. The
 * results of transform and source are cast, so a wrong type throws ClassCastException.
 */
package app.activity

import io.reactivex.Observable
import io.reactivex.Single

class RevertingActivityTransition(
    private val transform: (ActivityState) -> Any,
    private val controller: ActivityController,
    private val source: (ActivityState) -> Any,
) : (ActivityState) -> Observable<ActivityState> {

    override operator fun invoke(oldActivity: ActivityState): Observable<ActivityState> {
        val newActivity = transform(oldActivity) as ActivityState
        val activityStream = (source(oldActivity) as Single<*>)
            .cast(ActivityState::class.java)
            .let { stream -> controller.runTransition(stream, newActivity) }
            .doOnError(RevertErrorHandler(controller))
            .onErrorResumeNext(RevertTransition(controller, oldActivity))
            .toObservable()
        // Emits the computed state before the transition's result or error.
        return activityStream.startWith(newActivity)
    }
}
