/*
 * Rental action button presenter that ends a rental by checking out with the current
 * incentive-zone state. It takes no user input, so its input type is Unit.
 */
package app.provide.rental

import app.activity.ActivityController
import app.activity.IncentiveZoneMonitor
import app.service.di.FlavorConfig
import com.quavedor.feature.map.rental.views.rentalactionbutton.RentalActionButtonPresenter
import kotlin.Unit
import io.reactivex.Completable

class EndRentalCheckoutAction(
    activityController: ActivityController,
    private val locationBasedCheckoutTargetSelector: IncentiveZoneMonitor,
    private val flavorConfig: FlavorConfig
) : RentalActionButtonPresenter<Unit>(activityController) {

    override fun performAction(activityController: ActivityController, userInput: Unit): Completable {
        // The zone state is read when the action runs, so checkout uses whatever the monitor holds
        // at that moment.
        return activityController.checkout(locationBasedCheckoutTargetSelector.incentiveZoneState)
    }
}
