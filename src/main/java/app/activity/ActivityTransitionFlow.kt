/*
 * Ends a rental. It takes the check-in location and checks out with the dismissible errors from
 * list. It then clears the user profile and emits RentalEnded. Logging and analytics hooks run at
 * subscription, on any failure (including a failure of checkIns) and on final success.
 */
package app.activity

import com.quavedor.data.rental.model.CheckInLocation
import app.extensions.Optional
import io.reactivex.Single

class ActivityTransitionFlow(
    private val checkIns: Single<Optional<CheckInLocation>>,
    private val controller: ActivityController,
    private val list: List<*>,
) : (ActivityState.RentalActivity) -> Single<ActivityState.RentalEnded> {

    override fun invoke(activity: ActivityState.RentalActivity): Single<ActivityState.RentalEnded> =
        checkIns
            .flatMap(CheckoutStep(controller, list, activity))
            .doOnSuccess(RentalStartHandler(controller))
            .map(ActivityRentalPairMapper(activity))
            .doOnSubscribe(EndRentalLogger(list, controller, activity))
            .doOnError(EndRentalFailureHandler(controller, activity))
            .doOnSuccess(RentalEndedHandler(controller))
}
