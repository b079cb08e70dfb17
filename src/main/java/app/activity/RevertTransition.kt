package app.activity

import io.reactivex.rxjava3.core.SingleSource

class RevertTransition(
    private val controller: ActivityController,
    private val activity: ActivityState,
) : (Throwable) -> SingleSource<out ActivityState> {

    /**
     * On refetch failure the old state is republished and the original error is kept; otherwise
     * the suppressor checks the state.
     */
    override fun invoke(originalTransitionError: Throwable): SingleSource<out ActivityState> =
        ActivityController.fetchCurrentActivity(controller)
            .doOnError(ConsumerAdapter(RevertActivityHandler(activity, controller)))
            .onErrorResumeNext(FunctionAdapter(ErrorReturnHandler(originalTransitionError)))
            .flatMap(FunctionAdapter(RevertSuppressor(controller, originalTransitionError)))
}
