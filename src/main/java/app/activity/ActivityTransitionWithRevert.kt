package app.activity

import io.reactivex.rxjava3.core.SingleSource

class ActivityTransitionWithRevert(
    private val controller: ActivityController,
    private val activity: ActivityState,
) : (Throwable) -> SingleSource<out ActivityState> {

    /**
     * Refetches the current activity; if the refetch fails, the old state is republished and the
     * original transition error is raised.
     */
    override fun invoke(originalTransitionError: Throwable): SingleSource<out ActivityState> =
        ActivityController.fetchCurrentActivity(controller)
            .doOnError(ConsumerAdapter(ActivityRevertHandler(activity, controller)))
            .onErrorResumeNext(FunctionAdapter(ErrorPassthrough(originalTransitionError)))
            .flatMap(FunctionAdapter(TransitionErrorSuppressor(controller, originalTransitionError)))
}
