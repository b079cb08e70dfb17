package app.di.rental

import app.activity.ActivityController
import app.activity.IncentiveZoneMonitor
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonPresenter
import ru.b_2

class EndPauseRentalPresenter(
    activityController: ActivityController,
    private val locationBasedCheckoutTargetSelector: IncentiveZoneMonitor,
) : RentalActionButtonPresenter<Unit>(activityController) {

    /**
     * The checkout target comes from the incentive zone state read each time the action runs, not
     * once at construction.
     */
    override fun performAction(activityController: ActivityController, userInput: Unit): b_2 =
        activityController.checkoutVehicle(locationBasedCheckoutTargetSelector.getIncentiveZoneState())

}
