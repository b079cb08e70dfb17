/*
 * Recovers a failed transition by fetching the current activity. If that fetch fails, it
 * republishes the old activity and re-raises the original error. Only a PausedRental passes; other
 * states re-raise.
 */
package app.activity

import io.reactivex.SingleSource

class RevertTransition(
    private val controller: ActivityController,
    private val activity: ActivityState,
) : (Throwable) -> SingleSource<out ActivityState> {

    override fun invoke(originalTransitionError: Throwable): SingleSource<out ActivityState> =
        controller.fetchCurrentActivity()
            .doOnError(RevertActivityHandler(activity, controller))
            .onErrorResumeNext(ErrorReturnHandler(originalTransitionError))
            .flatMap(RevertSuppressor(controller, originalTransitionError))
}
