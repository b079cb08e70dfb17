package app.provide.rental

import app.activity.ActivityController
import app.activity.IncentiveZoneMonitor
import app.service.di.FlavorConfig
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonPresenter
import kotlin.Unit
import ru.b_2

class EndRentalCheckoutAction(
    activityController: ActivityController,
    private val locationBasedCheckoutTargetSelector: IncentiveZoneMonitor,
    private val flavorConfig: FlavorConfig
) : RentalActionButtonPresenter<Unit>(activityController) {

    /**
     * User input is Unit; the incentive-zone state is read at tap time, so checkout uses the zone
     * state current when tapped.
     */
    override fun performAction(activityController: ActivityController, userInput: Unit): b_2 {
        return activityController.checkout(locationBasedCheckoutTargetSelector.getIncentiveZoneState())
    }
}
