/*
 * Recovers a failed transition by fetching the current activity. If that fetch fails, it
 * republishes the old activity and re-raises the original error. An ActiveRental counts as
 * success; any other state re-raises the original error.
 */
package app.activity

import io.reactivex.SingleSource

class ActivityTransitionWithRevert(
    private val controller: ActivityController,
    private val activity: ActivityState,
) : (Throwable) -> SingleSource<out ActivityState> {

    override fun invoke(originalTransitionError: Throwable): SingleSource<out ActivityState> =
        controller.fetchCurrentActivity()
            .doOnError(ActivityRevertHandler(activity, controller))
            .onErrorResumeNext(ErrorPassthrough(originalTransitionError))
            .flatMap(TransitionErrorSuppressor(controller, originalTransitionError))
}
