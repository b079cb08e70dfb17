/*
 * Presenter for a rental action button that takes no user input and, when triggered, checks the
 * vehicle out through the activity controller.
 */
package app.di.rental

import app.activity.ActivityController
import app.activity.IncentiveZoneMonitor
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonPresenter
import io.reactivex.Completable

class EndPauseRentalPresenter(
    activityController: ActivityController,
    private val locationBasedCheckoutTargetSelector: IncentiveZoneMonitor,
) : RentalActionButtonPresenter<Unit>(activityController) {

    /**
     * The incentive zone state is read each time the action runs and passed to checkoutVehicle,
     * whose Completable becomes the action's result.
     */
    override fun performAction(activityController: ActivityController, userInput: Unit): Completable =
        activityController.checkoutVehicle(locationBasedCheckoutTargetSelector.incentiveZoneState)

}
